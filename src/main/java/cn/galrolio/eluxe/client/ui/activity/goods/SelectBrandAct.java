/*
 * Lets the user pick a brand from an A-Z indexed list in a right-side drawer and returns the
 * brand's English name and id to the caller. onCreate binds the views, opens the drawer and
 * requests up to 1000 brands in one page. onRequested gives each brand an index letter and adds it
 * to the list the adapter shares. Picking a brand sets result code 1 and closes the drawer. The
 * title back button and the back key also only close the drawer, because onDrawerClosed is where
 * the activity finishes.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.SortAdapter;
import cn.galrolio.eluxe.client.bean.ReqEntity.PageInfo;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsBrandReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.customView.SideBar;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandAct extends BaseActivity implements CallBack, DrawerLayout.DrawerListener, SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidebar)
    SideBar sidebar;
    @InjectView(R.id.LL_brank)
    RelativeLayout LLBrank;
    public SortAdapter sortadapter;
    /**
     * The same list object the SortAdapter is built with, so adding to it and notifying updates
     * the rows.
     */
    public List<BrandListItem> mlistBrand = new ArrayList<>();
    private HttpUtils httpUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sort_brand);
        ButterKnife.inject(this);
        initView();
        getBrandListInfo();
    }


    private void initView() {
        // The brand panel is made visible and the drawer opened as soon as the screen starts.
        LLBrank.setVisibility(View.VISIBLE);
        sidebar.setTextView(dialog);
        sidebar.setOnTouchingLetterChangedListener(this);
        sortadapter = new SortAdapter(this, mlistBrand);
        listView.setAdapter(sortadapter);
        listView.setOnItemClickListener(this);
        drawerLayout.openDrawer(Gravity.RIGHT, true);
        // The listener makes onDrawerClosed the single place where this activity finishes.
        drawerLayout.addDrawerListener(this);
        titleView.setLeftBackBtn(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Any close of the drawer, including a swipe, ends the screen with whatever result was set
        // before it.
        SelectBrandAct.this.finish();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Jumps the list to the first brand under the touched letter, using only the first
        // character of s. A value of -1 means no brand has that letter, so the list stays where it
        // is.
        int position = sortadapter.getPositionForSelection(s.charAt(0));
        if (position != -1) {
            listView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position maps directly into mlistBrand because this list has no header view.
        intent.putExtra("brandName", mlistBrand.get(position).brandEngName);
        intent.putExtra("brandId", mlistBrand.get(position).id);
        setResult(1, intent);
        drawerLayout.closeDrawer(Gravity.RIGHT, true);
    }

    @Override
    public void onClick(View v) {
        drawerLayout.closeDrawer(Gravity.RIGHT, true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the drawer; the activity finishes once it is closed
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            drawerLayout.closeDrawer(Gravity.RIGHT, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getBrandListInfo() {
        GoodsBrandReqDto reqDto = new GoodsBrandReqDto();
        // Asks for page 1 with up to 1000 brands, so the index covers all brands returned in that
        // one page.
        reqDto.setPageInfo(new PageInfo(1, 1000));
        // The handle is kept so onDestroy can cancel the request.
        httpUtils = GoodsReUtils.getBrandListInfo(reqDto, this, null);
    }

    @Override
    public void onRequested(ResultInfo info, Object tag) {
        if (info.isSucceed()) {
            // The cast assumes a successful reply is a BrandListResult; null data leaves the list
            // unchanged.
            BrandListResult result = (BrandListResult) info;
            if (result.data != null) {
                // Index letters are set before the items join the list the adapter reads.
                setIndexLetters(result.data);
                mlistBrand.addAll(result.data);
                sortadapter.notifyDataSetChanged();
            }
        } else {
            showToast(info.getMsg());
        }
    }

    /**
     * Takes the first character of brandEngName in upper case and keeps it if it is A-Z; anything
     * else becomes "#". For example, "adidas" gets "A" and "7up" gets "#".
     */
    public void setIndexLetters(List<BrandListItem> data) {
        for (BrandListItem item : data) {
            String firstLetter = item.brandEngName.substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                item.FirstPinYin = firstLetter;
            } else {
                item.FirstPinYin = "#";
            }
        }
    }

    @Override
    protected void onDestroy() {
        // httpUtils is null only if getBrandListInfo never ran; otherwise the request is cancelled
        // before teardown.
        if (httpUtils != null) {
            httpUtils.cancel();
        }
        super.onDestroy();
    }
}
