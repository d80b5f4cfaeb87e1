/*
 * Shows a static leaflet. The position extra picks the title, the background image and the button
 * label. The image is sized to the screen width at a fixed aspect ratio, and the button only shows
 * a toast.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

/**
 * 业务板块单独的传单页面
 */
public class LeafletActivity extends BaseActivity {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Index into pic_bg and the classifyName array. It defaults to 4, both here and when the extra
     * is missing; pic_bg has five entries, indices 0 to 4.
     */
    private int position = 4;
    private int applyType;
    private int [] pic_bg = {
            R.mipmap.bg_leaflet_sale, R.mipmap.bg_leaflet_sale, R.mipmap.bg_leaflet_sale,
            R.mipmap.bg_leaflet_sale, R.mipmap.bg_leaflet_authenticate
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_leaflet);
        ButterKnife.inject(this);
        initGetIntent();
        initView();
    }

    private void initGetIntent() {
        applyType = getIntent().getIntExtra("applyType",0);
        position = getIntent().getIntExtra("position",4);
    }

    private void initView() {
        String [] classifyName = getResources().getStringArray(R.array.classifyName);
        titleView.setTitleLine(false);
        // Position 4 gets one title, and every other position gets the other.
        if (position == 4){
            titleView.setTitle("正品");

        }else{
            titleView.setTitle("寄卖");

        }
        //按屏幕宽度和固定宽高比设置图片区域
        int width = ScreenUtils.getScreenWidth(this);
        // Height is width / 0.538, about 1.86 times the width. For example, a 1080-pixel-wide
        // screen gives (int)(1080 / 0.538) = 2007.
        int height = (int) (width / 0.538);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.setImageResource(pic_bg[position]);

        // classifyName is indexed by the same position, so that array needs at least position + 1
        // entries.
        tvSubmit.setText("我要"+classifyName[position]);
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        showToast("即将推出，敬请期待！");
    }
}
