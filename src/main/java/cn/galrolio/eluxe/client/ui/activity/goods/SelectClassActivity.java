/*
 * Loads the goods categories and returns the name of the one tapped to the caller with result code
 * 2. onCreate binds the views, adds a header row above the list and starts the request behind a
 * loading dialog. onRequested stores the category list in mlist and gives it to the adapter.
 * onItemClick reads mlist back with a one-row offset for the header.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.SelectClassAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.CategoryResult;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

import java.util.List;

public class SelectClassActivity extends BaseActivity implements CallBack, AdapterView.OnItemClickListener {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.listView)
    ListView listView;

    private SelectClassAdapter adapter;
    private List<ClasslyBean> mlist;
    private HttpUtils httpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_class);
        ButterKnife.inject(this);
        initView();
        getCategoryInfo();
    }

    private void initView() {
        titleView.setTitleLine(false);
        View headerView = LayoutInflater.from(SelectClassActivity.this).inflate(R.layout.item_header_view, null);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions, and it takes list position 0.
        listView.addHeaderView(headerView);
        adapter = new SelectClassAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so taps on it are ignored and category i sits at position i+1.
        // For example, position 3 reads mlist.get(2).
        if (position != 0) {
            Intent intent = new Intent();
            intent.putExtra("name", mlist.get(position - 1).name);
            // Result code 2 carries the extra name, and finish returns to the caller at once.
            setResult(2, intent);
            finish();
        }
    }

    private void getCategoryInfo() {
        showLoadingDialog();
        httpUtils = GoodsReUtils.getCategoryInfo(this, null);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        // The dialog is dismissed on every reply; a failure shows nothing further.
        dismissLoadingDialog();
        if (info.isSucceed()) {
            CategoryResult categoryBean = (CategoryResult) info;
            // mlist stays null until a good reply arrives, and onItemClick uses it to map rows
            // back to beans.
            mlist = categoryBean.data;
            adapter.addItemData(mlist);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the category request if one was started.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
    }
}
