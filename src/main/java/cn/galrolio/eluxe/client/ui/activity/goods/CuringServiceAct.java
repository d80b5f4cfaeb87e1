/*
 * Shows the care-service layout under a TitleView titled 养护服务 with its title line turned off; the
 * cast assumes act_curing_service holds a TitleView with the id titleView.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

/**
 * 养护服务说明(商品详情页进入)
 */
public class CuringServiceAct extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_curing_service);
        TitleView titleView = (TitleView) findViewById(R.id.titleView);
        titleView.setTitle("养护服务");
        titleView.setTitleLine(false);
    }
}
