/*
 * Shows a fixed list of bank names and returns the one the user taps to the calling activity.
 * onCreate sets the layout, binds the views, then hands the name array to the adapter. The tap
 * handler reads the chosen name from that same array.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.SelectBankAdapter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

public class SelectBankActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.listView)
    ListView listView;
    private SelectBankAdapter adapter;

    /**
     * The adapter is built from this array, so a list position is also an index into it.
     */
    String[] bankStr = {"中国银行", "中国农业银行", "中国建设银行", "中国工商银行", "光大银行", "广发银行", "招商银行",
             "交通银行", "邮储银行", "中信银行", "民生银行", "兴业银行", "平安银行",
             "浦发银行", "华夏银行", "重庆银行", "包商银行", "上海银行", "杭州银行", "华润银行",
            "渤海银行", "南阳村镇银行", "九江银行", "成都银行", "顺德农银行", "广东南粤银行", "深圳农商行", "哈尔滨银行", "江苏银行","常熟农商行","西安银行",
            "齐鲁银行","龙江银行","宁波银行",};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_bank);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        titleView.setTitleLine(false);
        adapter = new SelectBankAdapter(this, bankStr);
        listView.setAdapter(adapter);
        // The tap handler depends on this activity being the list's click listener.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The list holds exactly these entries, so position always falls inside the array's
        // bounds.
        intent.putExtra("brandName", bankStr[position]);
        // Result code 1 equals RESULT_FIRST_USER, not RESULT_OK (-1), so the caller has to test
        // for 1 to read the name.
        setResult(1, intent);
        finish();
    }
}
