/*
 * Shows the user's profile and order summary on a "mine" screen and routes taps to other screens.
 * onCreateView inflates the layout, binds views and creates the presenter. onActivityCreated then
 * marks the view as ready, so setUserVisibleHint can safely ask the presenter for order counts.
 * onResume refreshes name, avatar and personalization state from the logged-in user, or resets
 * them to placeholders. The count data comes back into dealOrderAmount and dealData, and
 * onViewClicked gates most navigation on presenter.isLogin(). onDestroyView unbinds the views and
 * clears the ready flag.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.fragment.BaseFragment;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.order.OrderCountBean;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.presenter.user.MineFrPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.activity.business.BusinessListAct;
import cn.galrolio.eluxe.client.ui.activity.goods.MyCollectActivity;
import cn.galrolio.eluxe.client.ui.activity.order.MyOrderActivity;
import cn.galrolio.eluxe.client.ui.activity.user.PersonalizeSetAct;
import cn.galrolio.eluxe.client.ui.activity.user.SelectAddressAct;
import cn.galrolio.eluxe.client.ui.activity.user.SettingActivity;
import cn.galrolio.eluxe.client.ui.activity.user.UserInfoActivity;
import cn.galrolio.eluxe.client.ui.customView.SharePopupWindow;
import cn.galrolio.eluxe.client.utils.UserUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class MineFragment extends BaseFragment implements SharePopupWindow.ItemShareListener {
    @InjectView(R.id.iv_set)
    ImageView ivSet;
    @InjectView(R.id.iv_user)
    ImageView ivUser;
    @InjectView(R.id.tv_userName)
    TextView tvUserName;
    @InjectView(R.id.tvWaitPayAmount)
    TextView tvWaitPayAmount;
    @InjectView(R.id.tvWaitRecevierAmount)
    TextView tvWaitRecevierAmount;
    @InjectView(R.id.tvCompleteAmount)
    TextView tvCompleteAmount;
    @InjectView(R.id.tvPersonalizeSet)
    TextView tvPersonalizeSet;
    @InjectView(R.id.tvJiMai)
    TextView tvJiMai;
    @InjectView(R.id.tvAppraise)
    TextView tvAppraise;
    /**
     * The inflated root is kept because the share popup is anchored to it in onViewClicked.
     */
    private View view;
    /**
     * One Intent field is reused and overwritten by each navigation branch. It holds no state
     * between clicks.
     */
    private Intent intent;

    private MineFrPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root is inflated unattached, and the fragment manager attaches
        // the returned view itself.
        view = inflater.inflate(R.layout.fr_mine, null);
        ButterKnife.inject(this, view);
        // The presenter is built here, after binding, so it already exists by the time
        // onActivityCreated sets isViewInitiated.
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set only once the view and presenter exist. setUserVisibleHint can be called before
        // onCreateView, and without this flag it would reach a null presenter or unbound views.
        isViewInitiated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the settings or profile screens show up when
        // the user returns.
        setUserLoginInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before the view is ready, or after onDestroyView, are ignored because
        // the views and presenter cannot be used then.
        if (isVisibleToUser && isViewInitiated) {
            // Once the fragment has been visible with a ready view, this flag stays true. From
            // then on every onResume while logged in also re-requests the order counts.
            isFirstVisible = true;
            if (!SinterApplication.isUserLogined()) {
                showOrderAccount(false);
            } else {
                presenter.getOrderAccount();
            }
        }
    }

    /**
     * isViewInitiated is toggled by the view lifecycle. isFirstVisible is only ever set to true in
     * the shown code.
     */
    private boolean isViewInitiated;
    private boolean isFirstVisible;

    private void initView() {
        presenter = new MineFrPresenter(this, (BaseActivity) getActivity());
    }

    private void setUserLoginInfo() {
        if (SinterApplication.isUserLogined()) {
            setPicAndName();
            if (isFirstVisible) {
                presenter.getOrderAccount();
            }
        } else {
            // The logged-out state clears all user data from the screen: placeholder name and
            // default avatar, hidden order badges, emptied consignment and appraisal counts, and
            // the personalization label reset.
            tvUserName.setText("请登录");
            ivUser.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_bg));
            showOrderAccount(false);
            tvAppraise.setText(null);
            tvJiMai.setText(null);
            tvPersonalizeSet.setTextColor(ContextCompat.getColor(getContext(), R.color.color333333));
            tvPersonalizeSet.setText("未设置");
        }
    }

    private void setNetModeLayout() {
    }

    private void openBusinessList(String typeName) {
        intent = new Intent(getActivity(), BusinessListAct.class);
        intent.putExtra("name", typeName);
        getActivity().startActivity(intent);
    }

    private void setPicAndName() {
        UserBean user = SinterApplication.getUserInfo();
        String userName = user.username;
        // fall back to the formatted phone number when no user name is set
        if (TextUtils.isEmpty(userName) || userName.length() == 0) {
            userName = UserUtils.phoneNumberFormat2(user.phone);
        }
        tvUserName.setText(userName);
        ImageLoader.loadCircle(getActivity(), user.headPhoto, R.mipmap.icon_user_bg, ivUser);
        // A non-null individuation switches the label to the edit text in blue. Otherwise it shows
        // the not-set text in the default 333333 color, matching the logged-out branch.
        if (user.individuation != null) {
            tvPersonalizeSet.setText("修改");
            tvPersonalizeSet.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
        } else {
            tvPersonalizeSet.setTextColor(ContextCompat.getColor(getContext(), R.color.color333333));
            tvPersonalizeSet.setText("未设置");
        }
    }

    public void dealData(OrderCountBean.Data data) {
        // Appending an empty string turns the count into text. For example, an appraisal count of
        // 3 displays as "3".
        tvAppraise.setText(data.appraisal+"");
        tvJiMai.setText(data.consignment+"");
    }
    /**
     * GONE rather than INVISIBLE hides the three badges, so they take no space in the layout.
     */
    private void showOrderAccount(boolean has){
        tvWaitPayAmount.setVisibility(has?View.VISIBLE:View.GONE);
        tvWaitRecevierAmount.setVisibility(has?View.VISIBLE:View.GONE);
        tvCompleteAmount.setVisibility(has?View.VISIBLE:View.GONE);
    }
    /**
     * Each of the three order counts goes to the presenter together with its badge, so the
     * presenter decides how the number is shown. dealData then fills in the consignment and
     * appraisal counts from the same data.
     */
    public void dealOrderAmount(OrderCountBean.Data data) {
        presenter.showOrderAccount(data.waitPayCount,tvWaitPayAmount);
        presenter.showOrderAccount(data.waitReceiveCount,tvWaitRecevierAmount);
        presenter.showOrderAccount(data.completedCount,tvCompleteAmount);
        dealData(data);
    }

    @OnClick({R.id.personalizeLayout, R.id.jiMaiLayout, R.id.appraiseLayout, R.id.LLCollect, R.id.LLAddress, R.id.LLShare, R.id.LLAllOrder, R.id.LLWaitPay, R.id.LLWaitReceive, R.id.LLComplete, R.id.iv_set, R.id.iv_user})
    public void onViewClicked(View v) {
        // The id tells which of the twelve bound views was tapped. All branches except settings
        // and share first check presenter.isLogin() and do nothing when it is false.
        switch (v.getId()) {

            case R.id.personalizeLayout: {
                if(presenter.isLogin()){
                    intent = new Intent(getActivity(), PersonalizeSetAct.class);
                    startActivity(intent);
                }

            }
            break;


            case R.id.jiMaiLayout: {
                if(presenter.isLogin()){
                    openBusinessList("寄卖");
                }
            }
            break;


            case R.id.appraiseLayout: {
                if(presenter.isLogin()){
                    openBusinessList("鉴定");
                }
            }
            break;


            case R.id.LLCollect:
                if(presenter.isLogin()){
                    intent = new Intent(getActivity(), MyCollectActivity.class);
                    getActivity().startActivity(intent);
                }

                break;

            case R.id.LLAddress:
                if(presenter.isLogin()){
                    intent = new Intent(getActivity(), SelectAddressAct.class);
                    intent.putExtra("isFrom", 1);
                    getActivity().startActivity(intent);
                }


                break;


            case R.id.LLShare:
                // The permission request runs before the popup is shown, and the popup is anchored
                // to the bottom centre of the fragment's root view.
                presenter.applyForPermission();
                SharePopupWindow sharePopupWindow = new SharePopupWindow(getActivity());
                sharePopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The chosen platform comes back through onShareItemClick and is forwarded to
                // presenter.shareUrl.
                sharePopupWindow.setItemShareListener(this);
                break;

            case R.id.LLAllOrder:
                if(presenter.isLogin()) {
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    // The position extra picks the starting tab in MyOrderActivity: 0 for all
                    // orders here, and 1, 2 and 3 for the waiting-payment, waiting-receive and
                    // completed branches below.
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;

            case R.id.LLWaitPay:
                if(presenter.isLogin()) {
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position", 1);
                    startActivity(intent);
                }
                break;

            case R.id.LLWaitReceive:
                if(presenter.isLogin()) {
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                }
                break;

            case R.id.LLComplete:
                if(presenter.isLogin()) {
                    intent = new Intent(getActivity(), MyOrderActivity.class);
                    intent.putExtra("position", 3);
                    startActivity(intent);
                }
                break;


            // Settings opens without a login check, unlike the other navigation targets.
            case R.id.iv_set:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_user:
                if(presenter.isLogin()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onShareItemClick(SHARE_MEDIA platform) {
        presenter.shareUrl(platform);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound views and clearing isViewInitiated together makes setUserVisibleHint
        // skip its work until a new view is created and bound.
        ButterKnife.reset(this);
        isViewInitiated = false;
    }
}
