/*
 * Runs the shopping cart screen: it pages the cart, deletes items, moves items to the user's
 * collection, changes quantities and starts checkout. Requests are tagged 1 = cart page, 2 =
 * delete, 3 = add to collection and 4 = quantity change. Some responses chain further requests. A
 * successful move to the collection deletes the same ids from the cart, and a successful delete
 * reloads page 1. The selection for multi-item actions is copied from the adapter into a shared
 * list, which the delete dialog and the tag 3 response read later.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import android.content.Intent;

import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.ui.dialog.DeleteDialog;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.ShoppingCarAct;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartActPre extends BasePresenter {

    /**
     * Reused by the collect and delete flows. It is cleared and refilled on each call, and read
     * again when the dialog is confirmed or the tag 3 response arrives.
     */
    private List<Integer> seleteList = new ArrayList<>();
    private ShoppingCarAct activity;

    public ShoppingCartActPre(ShoppingCarAct activity) {
        this.activity = activity;
    }

    /**
     * Resets to page 1; the tag 1 response clears the activity's list before adding rows.
     */
    public void refresh() {
        pageNum = 1;
        getNetData();
    }

    public void loadMore() {
        pageNum++;
        getNetData();
    }

    public void getNetData() {
        cancelRequest();
        // Pages hold 10 cart items each.
        httpUtils = GoodsReUtils.getShoppingCartByUserId(pageNum, 10, this, 1);
    }

    public void deleteSingeOrder(int id) {
        cancelRequest();
        // A new single-id list is used, so the shared selection is left untouched.
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        activity.showLoadingDialog();
        httpUtils = GoodsReUtils.editShoppingCartByUserId(ids, this, 2);
    }

    public void deleteOrder(List<Integer> ids) {
        cancelRequest();
        activity.showLoadingDialog();
        httpUtils = GoodsReUtils.editShoppingCartByUserId(ids, this, 2);
    }

    public void moveToCollect(int id) {
        cancelRequest();
        seleteList.clear();
        seleteList.add(id);
        httpUtils = GoodsReUtils.AddUserCollection(seleteList, this, 3);
    }

    public void moveToCollect() {
        cancelRequest();
        seleteList.clear();
        seleteList.addAll(activity.adapter.getDeleteArr());
        // An empty selection shows a hint and sends nothing.
        if (seleteList.size() == 0) {
            activity.showToast("请选择");
        } else {
            httpUtils = GoodsReUtils.AddUserCollection(seleteList, this, 3);
        }
    }

    public void delete() {
        seleteList.clear();
        seleteList.addAll(activity.adapter.getDeleteArr());
        if (seleteList.size() == 0) {
            activity.showToast("请选择删除项");
        } else {
            DeleteDialog deleteDialog = new DeleteDialog(activity, R.style.BottomDialog, 0);
            deleteDialog.prepare();
            deleteDialog.setTitleText("是否要删除选中的物品？");
            // Only the right button is given a listener. At tap time it deletes whatever
            // seleteList holds then.
            deleteDialog.setRightButton("删除", new DeleteDialog.MyDialogConfirmBtnListener() {
                @Override
                public void onClickListener(DeleteDialog dialog) {
                    deleteOrder(seleteList);
                }
            });
            deleteDialog.show();
        }
    }

    public void toPay() {
        List<ShoppingCartItem> payGoodList = activity.adapter.getPayItem();
        if (payGoodList != null && payGoodList.size() != 0) {
            // Any item without stock blocks checkout
            for (ShoppingCartItem item : payGoodList) {
                if (item.getShelfAmount() <= 0) {
                    String hint = activity.getResources().getString(R.string.good_sold_out);
                    activity.showToast(hint);
                    return;
                }
            }
            Intent intent = new Intent(activity, ConfirmOrderAct.class);
            // The adapter's list must be Serializable at runtime, or this cast throws
            // ClassCastException.
            intent.putExtra("goods", (Serializable) activity.adapter.getPayItem());
            // Flag 2 goes with the selected items to ConfirmOrderAct.
            intent.putExtra("flag", 2);
            activity.startActivity(intent);
        } else {
            activity.showToast("请选择商品");
        }
    }

    private int goodsQuantity;

    public void updateShoppingCarGoods(int number, int skuId) {
        cancelRequest();
        activity.showLoadingDialog();
        // Kept for the tag 4 response. On failure the row is shown again with its unchanged
        // quantity, so a failed change from 4 to 3 shows 4.
        goodsQuantity = number;
        Map<String, Object> map = new HashMap<>();
        map.put("number", number);
        map.put("skuId", skuId);
        httpUtils = GoodsReUtils.updateUserCartItem(map, this, 4);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        activity.dismissLoadingDialog();
        if (info.isSucceed() && (int) tag == 1) {
            if (pageNum == 1) activity.clear();
            activity.setRefreshing(false);
            ShoppingCartResult result = (ShoppingCartResult) info;
            activity.dealData(result.data.cartProductList);
        } else if (info.isSucceed() && (int) tag == 2) {
            // The loading dialog is shown again for the reload; the tag 1 response dismisses it.
            activity.showLoadingDialog();
            refresh();
        } else if (info.isSucceed() && (int) tag == 3) {
            // Moving to the collection completes by deleting the same ids from the cart. That
            // delete then triggers the tag 2 reload.
            deleteOrder(seleteList);
        } else if ((int) tag == 4) {
            if (info.isSucceed()) {
                activity.showToast("修改成功");
                activity.updateShoppingCarGoods(true, goodsQuantity);
            } else {
                activity.updateShoppingCarGoods(false, goodsQuantity);
                activity.showToast(info.getMsg());
            }
        } else if (!info.isSucceed() && (int) tag == 1) {
            activity.setRefreshFail();
            activity.showToast(info.getMsg());
            // Runs only for a failed cart page load, after loadMore has already advanced pageNum.
            pageNumReduce();
        } else {
            activity.showToast(info.getMsg());
        }
    }
}
