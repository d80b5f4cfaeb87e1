/*
 * Shows the logged-in user's avatar and formatted phone number, and lets the user replace the
 * avatar or go to rebinding the phone. Replacing the avatar runs as a chain. A click on headLayout
 * goes through perform with camera and storage permissions, then to the camera-or-album dialog.
 * CutIconActivity hands the cropped file path to onIconCut. That path is uploaded, and the
 * returned relative path is then sent with updateAvatar. Both requests use this activity as their
 * callback, so the shared reqType field tells onRequested which reply it is handling. On success
 * the new path is written into the cached login info, the preferences, the image view and
 * setUdeskUserHeadPhoto.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.ui.activity.CutIconActivity;
import cn.tornerio.sinter.base.ui.dialog.ReplaceUserImgDialog;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.common.UploadResult;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.ArrayList;

public class UserInfoActivity extends CutIconActivity implements CallBack {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.iv_headPic)
    ImageView ivHeadPic;
    @InjectView(R.id.RL_bandding)
    LinearLayout RLBandding;
    @InjectView(R.id.tv_binding)
    TextView tvBinding;
    /**
     * 0 before any request, 1 while the upload is pending, 2 while the avatar update is pending;
     * whichever value was set last decides how onRequested reads a reply.
     */
    private int reqType = 0;
    /**
     * Intent extra key read by BindingPhoneAct.
     */
    private String MODIFYPHONE = "modifyPhone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        // Must come after setContentView so the views exist, and before initView, which uses them.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        titleView.setTitleLine(false);
        SinterApplication app = (SinterApplication) getApplication();
        UserBean userBean = app.getLoginInfo();
        ImageLoader.loadCircle(this, userBean.headPhoto, R.mipmap.icon_user_bg, ivHeadPic);
        tvBinding.setText(UserUtils.phoneNumberFormat2(userBean.phone));
    }

    private void showDialog() {
        ReplaceUserImgDialog dialog = new ReplaceUserImgDialog(this);
        dialog.setOnReplaceUserImgClickListener(new ReplaceUserImgDialog.OnReplaceUserImgClickListener() {
            @Override
            public void OnCameraClick(View v) {
                cameraImg();
            }

            @Override
            public void OnPhotosClick(View v) {
                albumImg();
            }
        });
        dialog.showReplaceUserImgDialog(ivHeadPic);
    }

    @Override
    protected void onIconCut(String path) {
        super.onIconCut(path);
        uploadImg(path);
    }

    private void uploadImg(String path) {
        // The loading dialog spans both requests; it is dismissed only when the upload fails or
        // the avatar update answers.
        showLoadingDialog();
        reqType = 1;
        String token = ((SinterApplication)getApplication()).getLoginInfo().token;
        ArrayList<String> list = new ArrayList<String>();
        list.add(path);
        UserHttpReqUtils.upload2(token, this, null, list);
    }

    /**
     * Relative path returned by the upload; updateAvatar sends it and a successful update stores
     * it as headPhoto.
     */
    private String imgPath;

    public void updateImg() {
        int memberId = SinterApplication.getMemberId();
        reqType = 2;
        UserHttpReqUtils.updateAvatar(imgPath, null, memberId, 1, this, null);
    }

    @Override
    public void onRequested(ResultInfo resultInfo, Object tag) {
        if (reqType == 1) {
            if (resultInfo.isSucceed()) {
                // The cast relies on a successful upload reply being an UploadResult.
                UploadResult uResult = (UploadResult) resultInfo;
                imgPath = uResult.data.relativePath;
                // Starts the second request while the loading dialog stays open.
                updateImg();
            } else {
                dismissLoadingDialog();
                showToast(resultInfo.getMsg());
            }
        } else if (reqType == 2) {
            dismissLoadingDialog();
            if (resultInfo.isSucceed()) {
                SinterApplication app = (SinterApplication) getApplication();
                // The cached login info and the saved preferences are updated together, so the new
                // avatar survives beyond this screen.
                app.getLoginInfo().headPhoto = imgPath;
                SinterPreferencesUtils.setUserInfo(app.getLoginInfo());
                ImageLoader.loadCircle(this, imgPath, R.drawable.pic_weidenglu_3x, ivHeadPic);
                UserUtils.setUdeskUserHeadPhoto(imgPath);
            } else {
                showToast(resultInfo.getMsg());
            }
        }
    }

    @OnClick({R.id.headLayout, R.id.RL_bandding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headLayout:

                // showDialog is handed to perform as a Runnable together with the camera and
                // storage permissions the photo choice needs.
                perform(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                            }
                        });

                break;
            case R.id.RL_bandding:
                Intent intent = new Intent(this, BindingPhoneAct.class);
                // Sets the "modifyPhone" flag to true so BindingPhoneAct gets it under that key.
                intent.putExtra(MODIFYPHONE, true);
                startActivity(intent);
                // Closes this screen after launching the phone binding screen, so Back does not
                // return here.
                finish();
                break;
        }
    }
}
