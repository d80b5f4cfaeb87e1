/*
 * Manages the user's collected goods: it pages the collection 10 at a time (tag 1), deletes
 * checked or single items (tag 2) and adds checked or single items to the shopping cart (tag 3).
 * Selection comes from isDeleteChecked on the adapter's items, read afresh on each call, and
 * pageNum is shared by refresh, loadMore and the reply handler. A successful delete reloads from
 * page 1, while a cart addition only shows the server message.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CollectBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CollectItemBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsDetailsResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.MyCollectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectPresenter extends BasePresenter {
    private MyCollectActivity activity;

    public CollectPresenter(MyCollectActivity activity) {
        this.activity = activity;
    }
    /**
     * Builds one GoodsDetailsResult per checked item, calling getData before writing the copied
     * fields onto data. Returns an empty list when nothing is checked.
     */
    public List<GoodsDetailsResult> setData() {
        List<GoodsDetailsResult> goodsDetails=new ArrayList<>();

        for (CollectItemBean collectItemBean:activity.adapter.getItems()) {
            if (collectItemBean.isDeleteChecked) {
                GoodsDetailsResult goodsDetail=new GoodsDetailsResult();
                goodsDetail.getData();
                //以下是必须赋值字段
                goodsDetail.data.productSales=collectItemBean.productSales;
                goodsDetail.data.propertyValue=collectItemBean.propertyValue;
                goodsDetail.data.qualityName=collectItemBean.qualityName;
                goodsDetail.data.salesPrice=collectItemBean.salesPrice;
                goodsDetail.data.id=collectItemBean.id;
                goodsDetails.add(goodsDetail);
            }
        }
        return goodsDetails;
    }
    /**
     * Same copy as setData for one item, wrapped in a one-element list so the cart request gets
     * the same shape.
     */
    public List<GoodsDetailsResult> setDataSingle(CollectItemBean collectItemBean) {
        List<GoodsDetailsResult> goodsDetails=new ArrayList<>();

            GoodsDetailsResult goodsDetail=new GoodsDetailsResult();
            goodsDetail.getData();
            //以下是必须赋值字段
            goodsDetail.data.productSales=collectItemBean.productSales;
            goodsDetail.data.propertyValue=collectItemBean.propertyValue;
            goodsDetail.data.qualityName=collectItemBean.qualityName;
            goodsDetail.data.salesPrice=collectItemBean.salesPrice;
            goodsDetail.data.id=collectItemBean.id;
            goodsDetails.add(goodsDetail);

        return goodsDetails;
    }
    /**
     * Stops at the first checked item; an empty list gives false.
     */
    private boolean isSelete() {
        boolean isProductSeletion = false;
        for (CollectItemBean collectList:activity.adapter.getItems()) {
            if (collectList.isDeleteChecked) {
                isProductSeletion = true;
                break;
            }
        }
        return isProductSeletion;
    }

    /**
     * With nothing checked, no request is sent and a hint toast is shown instead.
     */
    public void  deleteData(){
        if (isSelete()) {
            cancelRequest();
            activity.showLoadingDialog();
            httpUtils = GoodsReUtils.DeteyteUserCollection(setDeleteIds(), this,2);
        } else {
            activity.showToast("请选中");
        }
    }
    /**
     * Sends the id as a one-element string list to the same delete call as deleteData, so its
     * reply also takes the tag 2 path.
     */
    public void  DeteyteUserCollectionSingle(int id){
         cancelRequest();
        String idStr= String.valueOf(id);
            activity.showLoadingDialog();
            httpUtils = GoodsReUtils.DeteyteUserCollection(Arrays.asList(idStr), this,2);

    }
    /**
     * Needs at least one checked item and, through judgeSelect, no checked item with a number of
     * zero or less; one sold-out checked item shows a toast and stops the whole add.
     */
    public void AddToShoppingCar(){ if (isSelete()) {
        if (judgeSelect()) {
            cancelRequest();
            activity.showLoadingDialog();
            httpUtils = GoodsReUtils.addGoodsToShoppingCart(setData(),this,3);
        }
    } else {
        activity.showToast("请选中");
    }
    }
    /**
     * Skips the selection and stock checks that the no-argument overload makes.
     */
    public void AddToShoppingCar(CollectItemBean itemBean){
            cancelRequest();
            activity.showLoadingDialog();
            httpUtils = GoodsReUtils.addGoodsToShoppingCart(setDataSingle(itemBean),this,3);


    }

    private boolean judgeSelect() {
        for (CollectItemBean item : activity.adapter.getItems()) {
            if (item.isDeleteChecked) {
                if (item.getNumber() <= 0) {
                    String hint= activity.getResources().getString(R.string.good_sold_out);
                    activity.showToast(hint);
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Ids become strings, so checked items with ids 5 and 9 give ["5", "9"].
     */
    public List<String> setDeleteIds(){
        List<String> strB=new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItems().size(); i++) {
            CollectItemBean collectList = activity.adapter.getItems().get(i);
            if (collectList.isDeleteChecked) {
                strB.add(collectList.id+"");
            }
        }
        return strB;
    }
    public void refresh(){
        pageNum=1;
        getNetData();
    }
    /**
     * pageNum is raised before the request; if it fails, the tag 1 failure branch calls
     * pageNumReduce.
     */
    public void loadMore(){
        pageNum++;
        getNetData();
    }
    public void getNetData() {
        cancelRequest();
        httpUtils=GoodsReUtils.getUserCollection(pageNum, 10, this, 1);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // Dismissed for every reply, including list loads, which never show the dialog.
        activity.dismissLoadingDialog();
        if (info.isSucceed() && (int) tag == 1) {
            activity.setRefreshing(false);
            // Only the first page clears the list; later pages go to dealData without clearing.
            if (pageNum==1){
                activity.clear();
            }
            CollectBean collectBean = (CollectBean) info;
            activity.dealData(collectBean.data);
        }else if (!info.isSucceed() && (int) tag == 1){
            activity.showToast(info.getMsg());
            activity.setRefreshFail();
            pageNumReduce();
        } else if (info.isSucceed() && (int) tag == 2) {
            // Reloads from page 1, so the list is cleared and no deleted item stays.
            refresh();
        } else if (info.isSucceed() && (int)tag == 3){
            activity.showToast(info.getMsg());
        } else {
            // Failed delete and cart replies end here with the server message.
            activity.showToast(info.getMsg());
        }
    }
}
