/*
 * Confirms a submitted application. The title comes from the applyType extra. The button opens
 * BusinessDetailActivity with the same id and applyType, then finishes this screen.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.utils.OrderUtil;

/**
 * 业务申请成功
 */
public class BusinessSuccessfulAct extends BaseActivity {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Passed unchanged from the incoming Intent to BusinessDetailActivity, together with
     * applyType.
     */
    private String id;
    private int applyType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_successful);
        ButterKnife.inject(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        id = getIntent().getStringExtra("id");
        applyType = getIntent().getIntExtra("applyType",0);
    }

    private void initView() {
        titleView.setTitle(OrderUtil.getApplyTypeStr(applyType));
        titleView.setTitleLine(false);
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        Intent intent = new Intent(this,BusinessDetailActivity.class);
        intent.putExtra("applyType",applyType);
        intent.putExtra("id",id);
        startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so going back from
        // the detail page skips it.
        finish();
    }
}
