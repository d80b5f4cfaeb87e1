/*
 * Lists user addresses, deletes them and sets the default one for SelectAddressAct. Requests pass
 * a null tag, so the kind of pending request is held in requestType (0 list, 1 delete, 2 default)
 * and read in onRequested. The list position for a delete or default change is stored in position
 * beforehand. Deleting goes through a confirm dialog whose OK handler deletes the stored
 * addressId.
 */
package cn.galrolio.eluxe.client.presenter.user;

import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.ui.dialog.ConfirmDialog;
import cn.galrolio.eluxe.client.bean.RespEntity.user.AddressResult;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.user.SelectAddressAct;

public class SelectAddressPresenter extends BasePresenter implements ConfirmDialog.DialogConfirmListener {
    private SelectAddressAct activity;
    /**
     * Stays -1 until the first request, and any reply handled while it is -1 falls into the final
     * toast branch.
     */
    private int requestType=-1;
    public SelectAddressPresenter(SelectAddressAct act){
        activity=act;
    }

    public void refresh(){
        getUserAddressList();
    }

    public void getUserAddressList(){
        cancelRequest();
        requestType=0;
        httpUtils= UserHttpReqUtils.getUserAddressList(this,null);
    }

    public void delete(int addressId){
        cancelRequest();
        requestType=1;
        activity.showLoadingDialog();
        httpUtils= UserHttpReqUtils.deleteAddress(addressId,this,null);
    }


    public void setDefaultAddress(int userId,int addressId,int position){
        cancelRequest();
        requestType=2;
        this.position=position;
        activity.showLoadingDialog();
        httpUtils= UserHttpReqUtils.setDefaultAddress(userId,addressId,this,null);
    }

    private int addressId;
    int position;

    /**删除地址的警告*/
    public void deleteAddressTipDialog(int position, int addressId) {
        this.position=position;
        this.addressId=addressId;
        ConfirmDialog confirmDialog=new ConfirmDialog(activity);
        confirmDialog.setDialogConfirmListener(this);
        confirmDialog.show("", "确认要删除这个地址吗?", "确认", "取消");
    }


    @Override
    public void onOkBtnClick(ConfirmDialog dialog) {
        delete(addressId);
    }

    @Override
    public void onCancelBtnClick(ConfirmDialog dialog) {

    }



    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // Each new request overwrites requestType after cancelRequest, so a reply is read as
        // whichever kind of request was made last.
        activity.dismissLoadingDialog();
        if (info.isSucceed() && requestType == 0) {
            activity.setRefreshing(false);
            AddressResult result = (AddressResult) info;
            activity.addItems(result.data);
        } else if (info.isSucceed() && requestType == 1) {
            activity.removeItem(position);
        }  else if(info.isSucceed()&&requestType==2){
            activity.setDefaultItem(position);
        } else if (!info.isSucceed() && requestType == 0) {
            activity.showToast(info.getMsg());
            activity.setRefreshFail();
        } else {
            activity.showToast(info.getMsg());
        }
    }
}
