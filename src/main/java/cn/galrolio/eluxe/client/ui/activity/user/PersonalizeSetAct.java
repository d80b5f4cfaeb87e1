/*
 * Screen where the user sets a sex and two distinct followed goods properties, then submits them.
 * onCreate requests the property list under tag 1; its response fills proptertyList, shows the
 * saved choices and reopens any follow dialog that was waiting for data. Each dialog sets
 * selectType, and onItemClick uses it to decide which choice to update. Submitting sends the
 * non-zero choices under tag 2. Success copies them into the local user record, broadcasts a
 * refresh and finishes. Only one request is kept at a time in httpUtils.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsPropertyResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsProptertyBean;
import cn.galrolio.eluxe.client.bean.RespEntity.user.PersonalizeSetBean;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.dialog.StringBottomDialog;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个性化设置
 */

public class PersonalizeSetAct extends BaseActivity implements CallBack,
        StringBottomDialog.OnItemClickListener<GoodsProptertyBean> {
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.tvSex)
    TextView tvSex;
    @InjectView(R.id.tvSexSetFlag)
    TextView tvSexSetFlag;
    @InjectView(R.id.tvFollow1)
    TextView tvFollow1;
    @InjectView(R.id.tvFollow1Flag)
    TextView tvFollow1Flag;
    @InjectView(R.id.tvFollow2)
    TextView tvFollow2;
    @InjectView(R.id.tvFollow2Flag)
    TextView tvFollow2Flag;

    private StringBottomDialog bottomDialog;
    private List<GoodsProptertyBean> proptertyList;
    /**
     * For these three fields 0 means not set. sex uses 1 for male, 2 for female and 3 for private.
     */
    private int sex;
    private int firstSort;
    private int secondSort;

    private HttpUtils httpUtils;
    /**
     * -1 means no dialog opened yet, so the first property response reopens nothing. 0 means sex,
     * 1 the first follow, 2 the second.
     */
    private int selectType = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_personalize_set);
        ButterKnife.inject(this);
        getGoodsProperty();
    }

    /**
     * 根据记录显示个性化设置信息
     */
    private void showUserPersonalize() {
        // Reads individuation from the application's user object; a null user is not handled here.
        UserBean user = SinterApplication.getUserInfo();
        if (user.individuation != null) {
            // A stored sex of 0 leaves the layout's default text.
            if (user.individuation.sex != 0) {
                sex = user.individuation.sex;
                tvSex.setText(getSexDesc(user.individuation.sex));
                tvSexSetFlag.setText("已设置");
            }
            // Returns after the sex is shown but before the follow fields when the list is empty.
            if (proptertyList == null || proptertyList.size() == 0) {
                return;
            }
            for (GoodsProptertyBean bean : proptertyList) {
                // Uses else-if, so a bean that matches firstSort is never checked against
                // secondSort.
                if (bean.id == user.individuation.firstSort) {
                    tvFollow1.setText(bean.recognition);
                    tvFollow1Flag.setText("已设置");
                    firstSort = bean.id;
                } else if (bean.id == user.individuation.secondSort) {
                    tvFollow2.setText(bean.recognition);
                    tvFollow2Flag.setText("已设置");
                    secondSort = bean.id;
                }
            }
        }
    }

    @OnClick({R.id.sexLayout, R.id.followLayout1, R.id.followLayout2, R.id.experienceBtn, R.id.tvCancelSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sexLayout:
                showSexDialog();
                break;
            case R.id.followLayout1:
                showFollow1Dialog();
                break;
            case R.id.followLayout2:
                showFollow2Dialog();
                break;
            case R.id.experienceBtn:
                // All zero, for example when "无" was picked for both follows and no sex was
                // chosen, so nothing is submitted.
                if (sex == 0 && firstSort == 0 && secondSort == 0) {
                    showToast("请设置再提交");
                } else {
                    personalizeSet();
                }
                break;
            case R.id.tvCancelSet:
                finish();
                break;
        }
    }

    /**
     * 获得性别描述：1男、2女、其他保密
     */
    private String getSexDesc(int sex) {
        // Any value other than 1 or 2, such as 3, shows as private.
        return sex == 1 ? "男" : sex == 2 ? "女" : "保密";
    }

    /**
     * 显示性别选择弹窗
     */
    private void showSexDialog() {
        selectType = 0;
        List<GoodsProptertyBean> list = new ArrayList<>();
        list.add(new GoodsProptertyBean(1, "男"));
        list.add(new GoodsProptertyBean(2, "女"));
        // Id 3 is non-zero, so choosing private still counts as set.
        list.add(new GoodsProptertyBean(3, "保密"));
        showBottomDialog(list);
    }

    /**
     * 显示第一关注选择弹窗
     */
    private void showFollow1Dialog() {
        selectType = 1;
        // If the list is missing it is fetched again; onRequested reopens this dialog because
        // selectType stays 1.
        if (proptertyList == null){
            getGoodsProperty();
        }else {
            List<GoodsProptertyBean> list = new ArrayList<>();
            for (GoodsProptertyBean bean : proptertyList) {
                // Leaves out the second choice so both follows can't match: with secondSort 5 and
                // ids 3, 5 and 7, the dialog offers 无, 3 and 7.
                if (bean.id != secondSort){
                    list.add(bean);
                }
            }
            // Id 0 is put first so the user can clear the choice.
            list.add(0, new GoodsProptertyBean(0, "无"));
            showBottomDialog(list);
        }
    }

    /**
     * 显示第二关注选择弹窗
     */
    private void showFollow2Dialog() {
        selectType = 2;
        if (proptertyList == null){
            getGoodsProperty();
        }else {
            List<GoodsProptertyBean> list = new ArrayList<>();
            for (GoodsProptertyBean bean : proptertyList) {
                if (bean.id != firstSort){
                    list.add(bean);
                }
            }
            list.add(0, new GoodsProptertyBean(0, "无"));
            showBottomDialog(list);
        }
    }

    @Override
    public void onItemClick(GoodsProptertyBean item, int position) {
        // The final else handles selectType 2 and any value not handled above.
        if (selectType == 0) {
            sex = item.id;
            tvSex.setText(item.recognition);
            tvSexSetFlag.setText(sex == 0 ? "未设置" : "已设置");
        } else if (selectType == 1) {
            firstSort = item.id;
            tvFollow1.setText(item.recognition);
            tvFollow1Flag.setText(firstSort == 0 ? "未设置" : "已设置");
        } else {
            secondSort = item.id;
            tvFollow2.setText(item.recognition);
            tvFollow2Flag.setText(secondSort == 0 ? "未设置" : "已设置");
        }
    }

    private void showBottomDialog(List<GoodsProptertyBean> list) {
        // A new dialog is built for each list; this activity receives the chosen item.
        bottomDialog = new StringBottomDialog<>(this, list);
        bottomDialog.setOnItemClickListener(this);
        bottomDialog.show(getWindow().getDecorView());
    }

    /**
     * 将设置同步到本地
     */
    private void synUserPersonalize(){
        UserBean user = SinterApplication.getUserInfo();
        // Creates the settings object for users who never had one before the values are copied in.
        if (user.individuation == null){
            user.individuation = new PersonalizeSetBean();
        }
        user.individuation.sex = sex;
        user.individuation.firstSort = firstSort;
        user.individuation.secondSort = secondSort;
        SinterPreferencesUtils.setUserInfo(user);

        // Broadcasts AppConstant.REFRESH_HOME_GOODS after saving so any registered receiver can
        // react.
        sendBroadcast(new Intent(AppConstant.REFRESH_HOME_GOODS));
    }

    /**
     * 获取商品属性
     */
    private void getGoodsProperty() {
        // Cancels the previous request, so only the latest response reaches onRequested.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        showLoadingDialog();
        httpUtils = GoodsReUtils.getGoodsProperty(this, 1);
    }

    /**
     * 提交个性化设置
     */
    private void personalizeSet() {
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        showLoadingDialog();
        PersonalizeSetBean dto = new PersonalizeSetBean();
        // Choices still at 0 are left unset on the request object.
        if (sex != 0){
            dto.setSex(sex);
        }
        if (firstSort != 0){
            dto.setFirstSort(firstSort);
        }
        if (secondSort != 0){
            dto.setSecondSort(secondSort);
        }
        httpUtils = UserHttpReqUtils.personalizeSet(dto, this, 2);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        dismissLoadingDialog();
        // The tag tells the responses apart: 1 for the property list, 2 for the submission.
        if (info.isSucceed() && (int) tag == 1) {
            GoodsPropertyResult res = (GoodsPropertyResult) info;
            proptertyList = res.data;
            showUserPersonalize();

            if (selectType == 1){
                showFollow1Dialog();
            }else if (selectType == 2){
                showFollow2Dialog();
            }
        } else if (info.isSucceed() && (int) tag == 2) {
            showToast(info.getMsg());
            synUserPersonalize();

            // Finishes only after the new settings are saved locally.
            finish();
        } else {
            // Covers every failure; after a failed list load proptertyList stays null, so the next
            // follow tap requests it again.
            showToast(info.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (httpUtils != null) {
            httpUtils.cancel();
        }
    }
}
