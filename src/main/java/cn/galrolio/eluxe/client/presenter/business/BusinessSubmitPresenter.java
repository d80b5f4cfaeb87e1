/*
 * Drives the consignment submit screen: the user picks a photo from the camera or the gallery, the
 * chosen image is uploaded, the member's default address is fetched, and the filled-in request is
 * posted. All three network calls report to the single onRequested, which reads the reqType field,
 * set just before each call, to decide how to read the reply. An uploaded path goes into the
 * activity's utls slot at picPosition. A successful submit opens the success screen with the new
 * id and closes this one.
 */
package cn.galrolio.eluxe.client.presenter.business;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.ui.dialog.ReplaceUserImgDialog;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.business.MultiUploadResult;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderNumberBean;
import cn.galrolio.eluxe.client.bean.RespEntity.user.DefaultAddressResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserAddressBean;
import cn.galrolio.eluxe.client.http.business.BusinessHttpReUtils;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.presenter.BasePresenter;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessSubmitAct;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessSuccessfulAct;

import java.util.Arrays;
import java.util.List;

public class BusinessSubmitPresenter extends BasePresenter {
    /**
     * Which reply onRequested expects: 0 for the default address (the starting value, which
     * getDefaultAddress does not set), 1 for an image upload, 2 for a submit.
     */
    private int reqType = 0;
    public int[] pics = new int[]{R.mipmap.pic_1, R.mipmap.pic_2, R.mipmap.pic_3, R.mipmap.pic_4, R.mipmap.pic_5, R.mipmap.pic_6};
    BusinessSubmitAct activity;
    /**
     * Server path of the last uploaded image, taken from the first entry of the upload reply.
     */
    private String imgPath;

    public BusinessSubmitPresenter(BusinessSubmitAct activity) {
        this.activity = activity;
    }


    public void showDialog() {
        ReplaceUserImgDialog dialog = new ReplaceUserImgDialog(activity);
        dialog.setOnReplaceUserImgClickListener(new ReplaceUserImgDialog.OnReplaceUserImgClickListener() {
            @Override
            public void OnCameraClick(View view) {
                cameraImg();
            }

            @Override
            public void OnPhotosClick(View view) {
                albumImg();
            }
        });
        // The dialog is anchored to the activity's gridView; the camera choice goes to cameraImg
        // and the album choice to albumImg.
        dialog.showReplaceUserImgDialog(activity.gridView);
    }

    /**
     * 打开相册
     */
    public void albumImg() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1001 lets the gallery result be told apart when it comes back to the
        // activity.
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 打开摄像头
     */
    public void cameraImg() {
        // The file name is the current time in milliseconds plus .png, so shots taken in different
        // milliseconds get distinct names inside appImgDir.
        activity.cameraImg(activity.appImgDir, System.currentTimeMillis() + ".png");
    }

    /**
     * 上传图片
     */
    public void uploadImg(String imgPath) {
        activity.showLoadingDialog();
        // Set before the call so that onRequested reads the reply as an upload.
        reqType = 1;
        // The single path is wrapped in a one-element list because the upload call takes several
        // files.
        List<String> listImg = Arrays.asList(imgPath);
        BusinessHttpReUtils.uploadMultiFiles(listImg, this, 1);
    }


    public void getDefaultAddress() {
        int userId = SinterApplication.getMemberId();
        UserHttpReqUtils.getUserDefaultAddress(userId, this, null);
    }

    public void submitData() {
        reqType = 2;
        BusinessHttpReUtils.applyConsignmentInsert(activity.saleRecycleBeanReq, this, null);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The loading dialog is dismissed for every reply, including those from calls here that
        // did not show it.
        activity.dismissLoadingDialog();
        if (reqType == 1) {
            if (info.isSucceed()) {
                MultiUploadResult objectResponse = (MultiUploadResult) info;
                // Only the first returned path is used, which matches the one file sent.
                imgPath = objectResponse.data.get(0);
                // The path fills the slot the user picked, at picPosition, and the adapter is told
                // to redraw the grid.
                activity.utls[activity.picPosition] = imgPath;
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.showToast(info.getMsg());
            }
        } else if (reqType == 2) {
            if (info.isSucceed()) {
                OrderNumberBean orderNumberBean = (OrderNumberBean) info;
                Intent intent = new Intent(activity, BusinessSuccessfulAct.class);
                intent.putExtra("applyType", activity.saleRecycleBeanReq.applyType);
                // orderNumberBean.data is sent as id along with the request's applyType, for the
                // success screen to use.
                intent.putExtra("id", orderNumberBean.data);
                activity.startActivity(intent);
                // Finishing removes the submitted form from the back stack.
                activity.finish();
            } else {
                activity.showToast(info.getMsg());
            }
        } else if (reqType == 0) {
            if (info.isSucceed()) {
                DefaultAddressResult result = (DefaultAddressResult) info;
                UserAddressBean address = result.data;
                activity.dealDefaultAddress(address);
            } else {
                // With no default address, the address tip view is made visible instead.
                activity.tvSelectAddressTips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps a period label to months: one month gives 1, three months 3, half a year 6 and one year
     * 12. Any other label gives 0, and a null label throws NullPointerException from the switch.
     */
    public int getPledgePeriod(String s) {
        int pledgePeriod = 0;
        switch (s) {
            case "一个月":
                pledgePeriod = 1;
                break;
            case "三个月":
                pledgePeriod = 3;
                break;
            case "半年":
                pledgePeriod = 6;
                break;
            case "一年":
                pledgePeriod = 12;
                break;
        }
        return pledgePeriod;
    }

}
