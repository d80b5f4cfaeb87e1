/*
 * Shows one offline store: a header with the store image, name, address and services, a two-column
 * grid of its goods, sort tabs, and a right-hand drawer for filtering by category, brand and price
 * range. onCreate reads the store from the Intent, builds views and adapters, then requests the
 * first goods page and the store details; results arrive through onShopGoodsList,
 * onshopInfoDetail, dealClassData and dealBrandData. Sort taps and the drawer's confirm button set
 * sort and filter fields, then call refreshData to reload from page 1. Collapsing the app bar
 * fades in the title bar and turns pull-to-refresh off.
 */
package cn.galrolio.eluxe.client.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.RefreshRecyclerView;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.adapter.goods.FiltrateBrandAdapter;
import cn.galrolio.eluxe.client.adapter.goods.FiltrateClassAdapter;
import cn.galrolio.eluxe.client.adapter.goods.GoodsGridListAdapter;
import cn.galrolio.eluxe.client.adapter.shop.ShopServiceAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsItemBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;
import cn.galrolio.eluxe.client.ui.activity.goods.GoodDetailsActivity;
import cn.galrolio.eluxe.client.utils.GridSpacingItemDecoration;
import cn.galrolio.eluxe.client.utils.UserUtils;

import java.util.List;

/**
 * 线下门店商品列表
 */
public class OfflineStoreDetailAct extends OfflineStoreBaseAct implements SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener, GoodsGridListAdapter.OnItemClickListener, Runnable,
        RefreshRecyclerView.OnLoadMoreListener,AdapterView.OnItemClickListener {
    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.titleLayout)
    FrameLayout titleLayout;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.tv_shopName)
    TextView tvShopName;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.iv_phone)
    ImageView ivPhone;
    @InjectView(R.id.recycleView)
    RecyclerView recycleView;
    @InjectView(R.id.ivBackBigView)
    ImageView ivBackBigView;
    @InjectView(R.id.backLayout)
    RelativeLayout backLayout;
    @InjectView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_time)
    ImageView ivTime;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.iv_price)
    ImageView ivPrice;
    @InjectView(R.id.tv_color)
    TextView tvColor;
    @InjectView(R.id.iv_color)
    ImageView ivColor;
    @InjectView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @InjectView(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @InjectView(R.id.LL_top)
    LinearLayout LLTop;
    @InjectView(R.id.llTabLayout)
    LinearLayout llTabLayout;
    @InjectView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @InjectView(R.id.recyclerView2)
    RefreshRecyclerView recyclerView2;

    @InjectView(R.id.ivPrompt)
    ImageView ivPrompt;
    @InjectView(R.id.tvPrompt)
    TextView tvPrompt;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.gv_class)
    GridView gvClass;
    @InjectView(R.id.gv_brands)
    GridView gvBrands;
    @InjectView(R.id.et_lowest)
    EditText etLowest;
    @InjectView(R.id.et_hightest)
    EditText etHightest;
    @InjectView(R.id.tv_select_brand)
    TextView tvSelectBrand;

    /**
     * Scroll distance in pixels over which the title bar fades in; it stays 0 until run() measures
     * the header image, and onOffsetChanged treats 0 as fully transparent.
     */
    private int picHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject, because every injected lookup is
        // required and fails on a missing view.
        setContentView(R.layout.act_offline_store_detail);
        ButterKnife.inject(this);

        // Intent values are read first because initView shows imgPath, shopName and address;
        // initAdapter must run before getshopGood so listAdapter exists when onShopGoodsList
        // handles a result.
        initGetIntent();
        initView();
        initAdapter();
        getshopGood(1);
        getshopInfoquery();
    }



    private void initGetIntent() {
        // A missing id extra yields 0, and missing string extras yield null.
        id = getIntent().getIntExtra("id", 0);
        imgPath = getIntent().getStringExtra("imgPath");
        shopName = getIntent().getStringExtra("shopName");
        address = getIntent().getStringExtra("address");
        phoneOne = getIntent().getStringExtra("phoneOne");
    }

    private void initView() {
        UserUtils.setColorSchemeResources(swipeRefreshLayout);
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        appbarLayout.addOnOffsetChangedListener(this);
        ImageLoader.load(this, imgPath, ivTitle);
        tvShopName.setText(shopName);
        tvAddress.setText(address);
        // The index order is shared with onViewClicked and setOnclickPosition: 0 is time, 1 price,
        // 2 quality and 3 the filter tab.
        tvList = new TextView[]{tvTime, tvPrice, tvColor, tvFiltrate};
        ivList = new ImageView[]{ivTime, ivPrice, ivColor, ivFiltrate};
        // Posting this Runnable defers run() until the view's message queue is processed after
        // layout, so ivTitle already has a measured height when picHeight is computed.
        ivTitle.post(this);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // At most one request per opening: with both lists empty, categories are fetched
                // first, and brands are fetched only on a later opening once categories have
                // loaded.
                if (mlistClass.size() == 0) {
                    showLoadingDialog();
                    getGoodsClass();
                } else if (mlistBrand.size() == 0) {
                    showLoadingDialog();
                    getBrandListInfo();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    private void initAdapter() {
        listAdapter = new GoodsGridListAdapter(this);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(listAdapter);
        // Two columns here match the setSpan(2) call below.
        RecyclerUtils.gridLayoutVertical(this, recyclerView2, 2);
        listAdapter.setOnItemClickListener(this);
        // Load more starts off; onShopGoodsList switches it on only when hasNextPage is set.
        recyclerView2.setLoadMoreEnable(false);
        recyclerView2.setOnLoadMoreListener(this);
        recyclerView2.setSpan(2);

        adapterClass = new FiltrateClassAdapter(this);
        gvClass.setAdapter(adapterClass);
        gvClass.setOnItemClickListener(this);

        adapterBrand = new FiltrateBrandAdapter(this);
        gvBrands.setAdapter(adapterBrand);
        gvBrands.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the parent decides: gvBrands is the brand grid and
        // any other parent is treated as the category grid. Each branch keeps a single selection
        // by clearing every select flag, marking the tapped item and storing its id for the next
        // filtered request.
        if (parent.equals(gvBrands)) {
            BrandListItem item = mlistBrand.get(position);
            tvSelectBrand.setText(item.brandEngName);
            for (BrandListItem itemList : mlistBrand) {
                itemList.select = false;
            }
            item.select = true;
            adapterBrand.notifyDataSetChanged();
            brandId = item.id;
        } else {
            for (ClasslyBean itemList : mlistClass) {
                itemList.select = false;
            }
            ClasslyBean item = mlistClass.get(position);
            item.select = true;
            adapterClass.notifyDataSetChanged();
            classId = item.id;
        }
    }

    @Override
    public void run() {
        // Example: if dip2px turns 64 into 128 px and the image measures 600 px, picHeight is 472,
        // so the title bar reaches full opacity after 472 px of collapse.
        int titleHeight = ScreenUtils.dip2px(this, 64);
        picHeight = ivTitle.getMeasuredHeight() - titleHeight;
    }


    @Override
    public void onItemClick(GoodsItemBean item) {
        // Opens the goods detail screen for the tapped item, passing its id under the key goodsId.
        Intent intent = new Intent(this, GoodDetailsActivity.class);
        intent.putExtra("goodsId", item.id);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1.
        pageNum = 1;
        getshopGood(pageNum);
    }


    @Override
    public void loadMoreListener() {
        getLoadMoreInfo();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so
        // pull-to-refresh works only at the very top of the header.
        if (verticalOffset >= 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        float verticalOffsetAbs = Math.abs(verticalOffset);
        // Alpha rises from 0 when expanded to 1 when scrolled picHeight pixels. Example: offset
        // -204 with picHeight 408 gives 0.5.
        // Until run() has measured the image, picHeight is 0 and the title bar stays clear.
        float alpha = picHeight == 0 ? 0 : verticalOffsetAbs / (float) picHeight;
        titleLayout.setAlpha(alpha);
    }


    @Override
    protected void stopRefreshing() {
        // Hides the refresh spinner that initView or refreshData turned on.
        swipeRefreshLayout.setRefreshing(false);
    }

    //请求 商铺详情
    @Override
    protected void onshopInfoDetail(GoodsListResult shopInfoResult) {
        // A null result leaves the service row empty, and an empty service list sets nothing up.
        if (shopInfoResult != null) {
            List<GoodsListResult.ServiceItem> serviceList = shopInfoResult.data.serviceList;
            int size = serviceList.size();
            if (size != 0) {
                ShopServiceAdapter adapter = new ShopServiceAdapter(this);
                recycleView.setAdapter(adapter);
                RecyclerUtils.linearLayoutHorizontal(this, recycleView);
                // A grid with as many columns as services puts them all in one row; for example, 4
                // services give 4 columns, and the spacing decoration is built with the same
                // count.
                recycleView.setLayoutManager(new GridLayoutManager(this, size));
                recycleView.addItemDecoration(new GridSpacingItemDecoration(size, 15, true));
                adapter.addItems(serviceList);
            }
        }
    }

    @Override
    protected void onShopGoodsList(GoodsListResult goodsListResult, int pageNum) {
        dismissLoadingDialog();
        // Page 1 goes to addItem and later pages to addMoreItem; load more stays enabled only
        // while hasNextPage is true, so the last page stops further load-more calls.
        if (pageNum == 1) {
            listAdapter.addItem(goodsListResult.data.list);
        } else {
            listAdapter.addMoreItem(goodsListResult.data.list);
        }
        recyclerView2.notifyData();
        recyclerView2.setLoadMoreEnable(hasNextPage);
        if (listAdapter.getItemCount() == 0) {

        }
    }


    @Override
    protected void notMoreGoodsList() {
        if (listAdapter.getItemCount() == 0) {

        }
    }

    //获取所有分类数据源
    @Override
    public void dealClassData(List<ClasslyBean> data) {
        // Clearing first keeps repeated loads from duplicating entries; the adapter receives
        // mlistClass itself, the list whose select flags onItemClick and cleanClassData change
        // before notifying.
        mlistClass.clear();
        mlistClass.addAll(data);
        adapterClass.addItem(mlistClass);
    }

    //获取所有品牌数据源
    @Override
    public void dealBrandData(List<BrandListItem> list) {
        // Same pattern as dealClassData, for the brand list and its adapter.
        mlistBrand.clear();
        mlistBrand.addAll(list);
        adapterBrand.addItem(mlistBrand);
    }

    @OnClick({R.id.tv_sure, R.id.tv_reset, R.id.tv_price, R.id.tv_color, R.id.tv_filtrate, R.id.tv_time, R.id.iv_phone, R.id.ivBackBigView, R.id.backLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:   //筛选确定
                getGoodsListByCondition();
                break;

            case R.id.tv_reset:   //重新设置
                reSetData();
                break;

            case R.id.tv_time: // 最新上架
                // Sort codes: 0 means off, and each tap flips the direction between 2 and 1. On
                // the first tap, isTimeSortUp turns true and saleTimeSort becomes 2, while the
                // other two sorts reset to 0, so only one sort is active per request.
                isTimeSortUp = !isTimeSortUp;
                saleTimeSort = isTimeSortUp ? 2 : 1;
                priceSort = 0;
                qualitySort = 0;
                setOnclickPosition(0, isTimeSortUp);
                break;
            case R.id.tv_price:  // 价格排序
                // Direction flags of the other tabs are kept, so coming back to price continues
                // from its last direction: a second tap on price turns priceSort from 2 to 1.
                isPriceSortUp = !isPriceSortUp;
                priceSort = isPriceSortUp ? 2 : 1;
                saleTimeSort = 0;
                qualitySort = 0;
                setOnclickPosition(1, isPriceSortUp);
                break;
            case R.id.tv_color: // 成色
                isQualitySortUp = !isQualitySortUp;
                qualitySort = isQualitySortUp ? 2 : 1;
                saleTimeSort = 0;
                priceSort = 0;
                setOnclickPosition(2, isQualitySortUp);
                break;
            case R.id.tv_filtrate: //筛选
                // Scrolls the list to the top and collapses the header before opening the drawer;
                // the filter highlight at index 3 stays on because setOnclickPosition only resets
                // indexes 0 to 2.
                recyclerView2.scrollToPosition(0);
                appbarLayout.setExpanded(false, true);
                tvList[3].setTextColor(getResources().getColor(R.color.smartArkRed));
                ivList[3].setImageDrawable(getResources().getDrawable(R.mipmap.icon_filtrate_red));
                drawerLayout.openDrawer(Gravity.RIGHT, true);
                break;
            case R.id.ivBackBigView:   //返回
            // Both back views fall through to finish().
            case R.id.backLayout:
                finish();
                break;
            case R.id.iv_phone:
                ShowTelPhone();
                break;
            default:
                break;
        }

    }


    //根据筛选条件显示 商品列表
    private void getGoodsListByCondition() {
        // An empty field means 0, the same value reSetData uses for no bound; Integer.parseInt
        // throws NumberFormatException for text that is not an int, such as a number above
        // 2147483647.
        String highPriceStr = etHightest.getText().toString();
        if (!TextUtils.isEmpty(highPriceStr)) {
            highPrice = Integer.parseInt(highPriceStr);
        } else {
            highPrice = 0;
        }

        String lowPriceStr = etLowest.getText().toString();
        if (!TextUtils.isEmpty(lowPriceStr)) {
            lowPrice = Integer.parseInt(lowPriceStr);
        } else {
            lowPrice = 0;
        }
        // The drawer closes before the reload so the refreshed list is visible.
        drawerLayout.closeDrawers();
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 0 with resultCode 1 carries a brand choice; a missing brandId extra
        // gives 0, the same value reSetData uses for no brand.
        if(requestCode==0&&resultCode==1){
            String brandName = data.getStringExtra("brandName");
            brandId=data.getIntExtra("brandId",0);
            isSelectBrand(brandName);
        }

    }

    //线下商店排序接口
    private void setOnclickPosition(int position, boolean isSelect) {
        appbarLayout.setExpanded(false, true);
        // The loop stops at 3 so the filter tab keeps its own colour. The chosen tab turns red,
        // with an up arrow when isSelect is true; the other two turn gray. The list then reloads
        // from page 1.
        for (int i = 0; i < 3; i++) {
            if (position == i) {
                tvList[position].setTextColor(ContextCompat.getColor(this, R.color.smartArkRed));
                ivList[position].setImageDrawable(isSelect ? ContextCompat.getDrawable(this, R.mipmap.icon_arrows_red_up) : ContextCompat.getDrawable(this, R.mipmap.icon_arrows_red));
            } else {
                tvList[i].setTextColor(ContextCompat.getColor(this, R.color.gray99));
                ivList[i].setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrows_gray));
            }
        }

        refreshData();
    }



    /**
     * Marks every brand whose brandEngName equals brandName and clears the rest; with no match,
     * all brands end up unselected.
     */
    private void isSelectBrand(String brandName) {
        tvSelectBrand.setText(brandName);
       for(BrandListItem item:mlistBrand){
            if(item.brandEngName.equals(brandName)){
                item.select=true;
            }else{
                item.select=false;
            }
        }
        adapterBrand.notifyDataSetChanged();
    }


    //清空筛选条件
    private void reSetData() {
        // Only clears the filter inputs and selections; sort fields stay, and nothing reloads
        // until the confirm button runs getGoodsListByCondition.
        tvSelectBrand.setText(null);
        etLowest.setText(null);
        etHightest.setText(null);
        highPrice = 0;
        lowPrice = 0;
        classId = 0;
        brandId = 0;
        cleanClassData();
        cleanBrandData();
    }

    /**
     * Resets only the category grid's select flags; reSetData zeroes classId itself.
     */
    private void cleanClassData() {
        for (ClasslyBean itemList : mlistClass) {
            itemList.select = false;
        }
        adapterClass.notifyDataSetChanged();
    }


    private void cleanBrandData() {
        for (BrandListItem itemList : mlistBrand) {
            itemList.select = false;
        }
        adapterBrand.notifyDataSetChanged();
    }



    private void refreshData() {
        // Shows the spinner and resets pageNum, so the request asks for page 1, the case
        // onShopGoodsList hands to addItem.
        swipeRefreshLayout.setRefreshing(true);
        pageNum = 1;
        getshopGood(pageNum);
    }

}
