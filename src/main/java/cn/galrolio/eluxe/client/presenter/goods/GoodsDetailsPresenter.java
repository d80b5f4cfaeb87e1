/*
 * Backs the goods detail screen: it loads one product (tag 1) and keeps the reply in goodsDetail,
 * which the cart addition (tag 2), the order item built in toOrder and the stock check in
 * judgeNumber all read, so loadDetails must succeed first. For logged-in users it also adds and
 * removes collections (tags 3 and 4) and reads the cart count (5) and collect state (6). Its
 * service dialog's phone option passes this object, as the Runnable, to activity.perform with the
 * call permission.
 */
package cn.galrolio.eluxe.client.presenter.goods;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tornerio.libs.http.ResultInfo;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.CommonResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsDetailsResult;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartCountResult;
import cn.galrolio.eluxe.client.bean.RespEntity.shop.ShoppingCartItem;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.presenter.user.ServicePresenter;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.ui.activity.order.ConfirmOrderAct;
import cn.galrolio.eluxe.client.ui.dialog.ServiceDialog;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailsPresenter extends ServicePresenter implements Runnable {

    private GoodDetailsActivity activity;
    /**
     * Last successful detail reply; null until a tag 1 request succeeds.
     */
    private GoodsDetailsResult goodsDetail;

    public GoodsDetailsPresenter(GoodDetailsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loadDetails(int goodsId){
        cancelRequest();
        activity.showLoadingDialog();
        httpUtils = GoodsReUtils.getGoodsDetailByGoodsId(goodsId, this,1);
    }

    public void addToSoppingCart(){
        cancelRequest();
        activity.showLoadingDialog();
        httpUtils = GoodsReUtils.addGoodsToShoppingCart(setData(),this,2);
    }


    /**
     * Logged-out users are sent to login and no request is made; delectCollect follows the same
     * rule.
     */
    public void addToCollect(List<Integer> skuIds){
        if (SinterApplication.isUserLogined()) {
            cancelRequest();
            httpUtils = GoodsReUtils.AddUserCollection(skuIds, this,3);
        } else {
            activity.toLogin();
        }
    }
    public void delectCollect(String skuIds){
        if (SinterApplication.isUserLogined()) {
            cancelRequest();
            httpUtils = GoodsReUtils.DeteyteUserCollection(Arrays.asList(skuIds), this,4);
        } else {
            activity.toLogin();
        }
    }

    public void getShoppingCartCount(){
        if (SinterApplication.isUserLogined()) {
            // Unlike the other requests, cancelRequest is not called first and the handle is not
            // stored in httpUtils; getCollectState does the same.
            GoodsReUtils.getShoppingCartCount(this, 5);
        }
    }

    public void getCollectState(int goodsId){
        if (SinterApplication.isUserLogined()) {
            GoodsReUtils.getCollectionSate(goodsId, this, 6);
        }
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // Dismissed on every reply, including replies whose requests never showed a dialog.
        activity.dismissLoadingDialog();
        if (info.isSucceed() && (int)tag==1){
            goodsDetail = (GoodsDetailsResult) info;
            activity.setGoodsDetails(goodsDetail);

        }else if (info.isSucceed() && (int)tag==2){
            activity.showToast(info.getMsg());
        }else if (info.isSucceed() && (int)tag==3){
            activity.showToast("添加收藏成功");
            activity.setCollectState(true);

        }else if (info.isSucceed() && (int)tag==4){
            activity.showToast("取消收藏成功");
            activity.setCollectState(false);
        }else if (info.isSucceed() && (int)tag==5){
            ShoppingCartCountResult cartCountResult= (ShoppingCartCountResult) info;
            activity.setSoppingCartCount(cartCountResult.data);
        }else if (info.isSucceed() && (int)tag==6){
            CommonResult stateResult= (CommonResult) info;
            // Only "1" sets the state; any other value leaves the screen's state as it was.
            if ("1".equals(stateResult.data)) {
                activity.setCollectState(true);
            }
        }else if (info.getCode()==3&& (int)tag==6){
            UserUtils.clearUserLoginInfo();
        }else {
            activity.showToast(info.getMsg());
        }
    }

    /**
     * Builds a one-item order from goodsDetail with quantity 1, passes it to ConfirmOrderAct under
     * the "goods" extra, then finishes this screen.
     */
    public void toOrder(){
        if (SinterApplication.isUserLogined()) {
            Intent intent = new Intent(activity, ConfirmOrderAct.class);
            ArrayList<ShoppingCartItem> goods=new ArrayList<>();
            ShoppingCartItem item=new ShoppingCartItem();
            item.id=goodsDetail.data.id;
            item.salesPrice=goodsDetail.data.salesPrice;
            item.imgPath=goodsDetail.data.imgPath;
            item.quantity=1;
            item.freezeNumber=goodsDetail.data.freezeNumber;
            item.shelfNumber=goodsDetail.data.shelfNumber;
            item.qualityName=goodsDetail.data.qualityName;
            item.productSales=goodsDetail.data.productSales;
            goods.add(item);
            intent.putExtra("goods", goods);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.toLogin();
        }
    }
    /**
     * Wraps the loaded detail so the cart request gets the same list shape that CollectPresenter
     * builds.
     */
    private List<GoodsDetailsResult> setData() {
        List<GoodsDetailsResult> goodsDetails=new ArrayList<>();
        goodsDetails.add(goodsDetail);
        return goodsDetails;
    }

    /**
     * The dialog's IM option goes to toService from ServicePresenter and its phone option goes to
     * telPhone.
     */
    public void service(View view) {
        ServiceDialog dialog=new ServiceDialog(activity);
        dialog.setServiceListener(new ServiceDialog.ServiceListener() {
            @Override
            public void toIm() {
                toService();
            }

            @Override
            public void tel() {
                telPhone();
            }
        });
        dialog.show(view);
    }
    private void telPhone() {
        activity.perform(new String[]{"android.permission.CALL_PHONE"},this);
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
     */
    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /**
     * Available stock is shelfNumber minus freezeNumber, so 5 on the shelf with 5 frozen gives 0
     * and returns false. Also returns false before the details have loaded.
     */
    public boolean judgeNumber() {
       if (goodsDetail!=null && goodsDetail.data!=null) {
           int numner = goodsDetail.data.shelfNumber-goodsDetail.data.freezeNumber;
           if (numner>0) {
               return true;
           }else {
               return false;
           }
       }else {
           return false;
       }
    }
}
