/*
 * Base fragment that shows toasts through the application-wide APP instance and passes
 * loading-dialog calls to the host activity. The dialog methods cast getActivity() to
 * TornerioBaseActivity, so the host must be one while those methods are called.
 */
package cn.tornerio.libs.ui.fragment;

import android.support.v4.app.Fragment;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;

/**
 * 所有页面Fragment的基类：提示与加载框交给宿主TornerioBaseActivity处理
 */
public class BaseFragment extends Fragment {

    public void showToast(String text) {
        // 走全局提示，Fragment已脱离Activity时也不会出错
        APP.getInstance().showToast(text);
    }

    public void showLoadingDialog() {
        ((TornerioBaseActivity) getActivity()).showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        ((TornerioBaseActivity) getActivity()).dismissLoadingDialog();
    }
}
