/*
 * Shows a static screen made of a title bar with no back button and no divider line, a full-width
 * banner image, and a submit text view whose click only shows a placeholder toast. ButterKnife
 * binds the views in onCreateView, initView configures them, and onDestroyView releases them
 * again.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.fragment.BaseFragment;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class BusinessFragment extends BaseFragment {
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout params from the XML are
        // not applied at inflation time.
        View view = inflater.inflate(R.layout.act_leaflet, null);
        ButterKnife.inject(this, view);
        // initView must follow inject because it dereferences every bound field.
        initView();
        return view;
    }

    private void initView() {
        titleView.setTitle("寄卖");
        titleView.setLeftBtnVisible(false);
        titleView.setTitleLine(false);
        int width = ScreenUtils.getScreenWidth(getActivity());
        // The height keeps a fixed 0.538 width-to-height ratio; for a 1080 px wide screen, 1080 /
        // 0.538 ≈ 2007.4, which is truncated to 2007 px.
        int height = (int) (width / 0.538);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.mipmap.bg_leaflet_sale);
        tvSubmit.setText("我要寄卖");
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        showToast("即将推出，敬请期待！");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view hierarchy is destroyed, since the fragment
        // instance can outlive its views.
        ButterKnife.reset(this);
    }
}
