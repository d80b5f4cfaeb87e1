/*
 * Drives the shopping-cart fragment: it pages the cart list, deletes items, moves items to the
 * collection and changes item quantities. Each of these is a request whose integer tag (1 list, 2
 * delete, 3 collect, 4 quantity) tells onRequested how to handle the reply. Selected ids flow from
 * the fragment's adapter into seleteList, which both the collect path and the delete path reuse. A
 * successful collect then deletes those same ids from the cart.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.ui.dialog.DeleteDialog;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.fragment.ShoppingCarFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartPre extends BasePresenter {

    private ShoppingCarFragment fragment;
    /**
     * Holds the ids of the last collect or batch-delete action; it must stay unchanged until the
     * tag 3 reply arrives, because that reply deletes exactly these ids from the cart.
     */
    private List<Integer> seleteList = new ArrayList<Integer>();

    public ShoppingCartPre(ShoppingCarFragment cartFragment) {
        fragment = cartFragment;
    }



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
        // Page size is fixed at 10 and the reply is routed by tag 1.
        httpUtils = GoodsReUtils.getShoppingCartByUserId(pageNum, 10, this, 1);
    }

    public void deleteSingeOrder(int id) {
        cancelRequest();
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        fragment.showLoadingDialog();
        httpUtils = GoodsReUtils.editShoppingCartByUserId(ids,this,2);
    }

    public void deleteOrder(List<Integer> ids) {
        cancelRequest();
        fragment.showLoadingDialog();
        httpUtils = GoodsReUtils.editShoppingCartByUserId(ids,this,2);
    }

    public void moveToCollect(int id) {
        cancelRequest();
        seleteList.clear();
        seleteList.add(id);
        httpUtils =  GoodsReUtils.AddUserCollection(seleteList,this,3);
    }

    public void moveToCollect() {
        cancelRequest();
        seleteList.clear();
        // The adapter's ids are copied into seleteList with addAll rather than holding the
        // adapter's own list object.
        seleteList.addAll(fragment.adapter.getDeleteArr());
        if (seleteList.size()==0){
            fragment.showToast("请选择");
        }else{
            httpUtils = GoodsReUtils.AddUserCollection(seleteList,this,3);
        }
    }

    public void delete() {
        // No request is cancelled here; deleteOrder cancels only when the user confirms, so
        // closing the dialog leaves any running request alone.
        seleteList.clear();
        seleteList.addAll(fragment.adapter.getDeleteArr());
        if (seleteList.size()==0){
            fragment.showToast("请选择删除项");
        }else{
            DeleteDialog deleteDialog = new DeleteDialog(fragment.getActivity(), R.style.BottomDialog, 0);
            deleteDialog.prepare();
            deleteDialog.setTitleText("是否要删除选中的物品？");
            deleteDialog.setRightButton("删除", new DeleteDialog.MyDialogConfirmBtnListener() {
                @Override
                public void onClickListener(DeleteDialog dialog) {
                    // Reads seleteList when the button is clicked, not when the dialog was built.
                    deleteOrder(seleteList);
                }
            });
            deleteDialog.show();
        }
    }

    private int goodsQuantity;

    public void updateShoppingCarGoods(int number, int skuId) {
        cancelRequest();
        fragment.showLoadingDialog();
        // Kept so the reply handler can pass the requested number back to the fragment on both
        // success and failure.
        goodsQuantity = number;
        Map<String, Object> map = new HashMap<>();
        map.put("number", number);
        map.put("skuId", skuId);
        httpUtils = GoodsReUtils.updateUserCartItem(map, this, 4);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // Runs first for every reply, so each path that showed the loading dialog gets it closed
        // whatever the outcome.
        fragment.dismissLoadingDialog();
        if (info.isSucceed() && (int)tag == 1){
            fragment.setRefreshing(false);
            if (pageNum == 1) {
                fragment.clear();
            }
            ShoppingCartResult result = (ShoppingCartResult) info;
            fragment.dealData(result.data.cartProductList);
        }
        else if (info.isSucceed() && (int)tag == 2){
            // The dialog is shown again so it stays up across the reload; the tag 1 reply to
            // refresh closes it.
            fragment.showLoadingDialog();
            refresh();
        }
        else if (info.isSucceed() && (int)tag == 3){
            // A successful move to the collection is followed by removing the same ids from the
            // cart, which brings a tag 2 reply and then a reload from page 1.
            deleteOrder(seleteList);
        }
        else if ((int)tag == 4){
            if (info.isSucceed()) {
                fragment.showToast("修改成功");
                fragment.updateShoppingCarGoods(true, goodsQuantity);
            } else {
                fragment.updateShoppingCarGoods(false, goodsQuantity);
                fragment.showToast(info.getMsg());
            }
        }
        else if (!info.isSucceed() && (int)tag == 1) {
            fragment.setRefreshFail();
            fragment.showToast(info.getMsg());
            pageNumReduce();
        }
        else{
            fragment.showToast(info.getMsg());
        }

    }
}
