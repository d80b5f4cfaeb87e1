/*
 * Shows brands in a three-column grid that can be refreshed and paged, with a row of category tabs
 * above it. onCreate wires the views, shows the refresh indicator and asks the presenter for the
 * categories. The presenter sends results back through dealClassData and dealBrandData. Choosing a
 * tab stores the chosen category in classId and starts a fresh load, while pull and scroll
 * gestures are passed on to the presenter's refresh and loadMore.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.BrandAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.galrolio.eluxe.client.presenter.goods.BrandPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.customView.MyMagicIndicator;
import cn.galrolio.eluxe.client.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 品牌 ui层
 */
public class BrandActivity extends BaseActivity implements XRecyclerView.OnRefreshLoadListener,
        MyMagicIndicator.OnTabSelectedListener {

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @InjectView(R.id.recyclerView)
    public XRecyclerView recyclerView;
    public Integer classId;//当品牌为全部时  classId 为null
    private List<ClasslyBean> classList = new ArrayList<>();
    private BrandPresenter presenter;
    private BrandAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_brand);
        ButterKnife.inject(this);
        // initView creates the presenter, so it must run before the presenter call below and
        // before any listener can fire.
        initView();
        setRefreshing(true);
        presenter.getGoodsClass();
    }

    private void initView() {
        presenter = new BrandPresenter(this);
        adapter = new BrandAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setFooterNomoreData(R.layout.view_brand_nomore);
        RecyclerUtils.linearLayoutVertical(this, recyclerView); //拼接都是垂直
        // The column count 3 here has to match the 3 given to GridSpacingItemDecoration and
        // setSpan, or spacing and spans stop lining up with the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int padding = ScreenUtils.dip2px(this, 10);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, padding, true));
        recyclerView.setSpan(3);
        recyclerView.setOnRefreshLoadListener(this);
        magicIndicator.setOnTabSelectedListener(this);
    }

    @Override
    public void onRefreshListener() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreListener() {
        presenter.loadMore();
    }

    @Override
    public void onTabSelected(int position) {
        // Tab 0 is the "全部" entry that dealClassData always puts first, so it clears the filter.
        // Any other position indexes classList directly, because that list is built in the same
        // order as the tab titles.
        if (position == 0) {
            classId = null;
        } else {
            classId = classList.get(position).id;
        }
        setRefreshing(true);
        presenter.refresh();
    }

    /**
     * Rebuilds the tabs from scratch each time. The placeholder "全部" entry with id 1000 goes
     * first, so tab positions and classList indexes stay aligned. A null or empty input leaves
     * just that one tab; for example, three categories give four tabs.
     */
    public void dealClassData(List<ClasslyBean> classList) {
        this.classList.clear();
        this.classList.add(new ClasslyBean(1000, "全部"));
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        if (classList != null && classList.size() != 0) {
            this.classList.addAll(classList);
            for (ClasslyBean classlyBean : classList) {
                titles.add(classlyBean.name);
            }
            magicIndicator.setTitles(titles);
        } else {
            magicIndicator.setTitles(titles);
        }
    }

    public void dealBrandData(List<BrandListItem> list) {
        // Appends to whatever the adapter already holds; clear is what empties it.
        adapter.addItems(list);
        recyclerView.notifyData();
        // A full page of exactly 20 items is taken to mean more may follow. For example, 20 items
        // enable load more, while 7 items or a null list disable it.
        boolean hasMore = list != null && list.size() == 20;
        recyclerView.setLoadMoreEnable(hasMore);
        recyclerView.setEmptyDataPropmt();
    }

    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }

    public void setRefreshFail() {
        recyclerView.setRefreshFail();
        recyclerView.setLoadState(false);
    }

    public void clear() {
        adapter.clear();
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled while the views are still in place.
        presenter.cancelRequest();
        super.onDestroy();
    }
}
