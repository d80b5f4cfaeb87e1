/*
 * Goods list screen: a two-column refreshable grid, filled through a presenter, that can be
 * narrowed by a keyword from an overlaid search fragment, three exclusive sort toggles and a
 * right-hand drawer with class and brand grids and a price range. Intent extras fix the title and
 * the entry filter. refreshGoodsList turns the committed filter and sort fields into a request for
 * the presenter, and the public methods dealData, dealClassData, dealBrandData, setRefreshFail and
 * clearData take results back in. Drawer picks sit in temporary ids and reach a request only when
 * confirm copies them over.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.recycler.RecyclerUtils;
import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.adapter.goods.FiltrateBrandAdapter;
import cn.galrolio.eluxe.client.adapter.goods.FiltrateClassAdapter;
import cn.galrolio.eluxe.client.adapter.goods.GoodItemAdapter;
import cn.galrolio.eluxe.client.bean.ReqEntity.goods.GoodsSearchReqDto;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.BrandListItem;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.ClasslyBean;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsListResult;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.presenter.goods.GoodSearchPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.fragment.GoodsSearchFragment;
import cn.galrolio.eluxe.client.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索界面
 */
public class GoodSearchAct extends BaseActivity implements GoodsSearchFragment.OnSearchClickListener,
        GoodItemAdapter.OnItemClickListener,View.OnClickListener, AdapterView.OnItemClickListener, XRecyclerView.OnRefreshLoadListener, DrawerLayout.DrawerListener {

    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.tvSearch)
    TextView tvSearch;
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

    @InjectView(R.id.recycleView)
    XRecyclerView recycleView;

    @InjectView(R.id.LL_search)
    LinearLayout LLSearch;
    @InjectView(R.id.searchFrame)
    FrameLayout searchFrame;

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

    private GoodSearchPresenter presenter;
    private GoodItemAdapter adapter;
    private FiltrateClassAdapter adapterClass;
    private FiltrateBrandAdapter adapterBrand;

    private String searchStr;
    private String titleName;

    private int classId;//商品分类
    private int brandId;//品牌

    /**
     * Drawer selections waiting for confirm, which copies them into classId and brandId; 0 means
     * nothing is selected.
     */
    private int tempClassId;
    private int tempBrandId;

    private int activityType;//限时热销

    private boolean showSearch;//是否显示搜索栏

    /**
     * 0 leaves that sort out of the request; otherwise 2 is sent for the up arrow and 1 for the
     * down arrow. At most one is nonzero, because each sort click zeroes the other two.
     */
    private int saleTimeSort;
    private int priceSort;
    private int qualitySort;

    /**
     * Committed price bounds, written only by confirm and reset; an empty box gives 0.
     */
    private int highPrice;
    private int lowPrice;

    private GoodsSearchFragment searchFragment;

    private int isClassOrBrand;//0进来的</br>1品牌</>2分类

    private List<ClasslyBean> mlistClass = new ArrayList<>();
    private List<BrandListItem> mlistBrand = new ArrayList<>();

    /**
     * Parallel header arrays indexed 0 time, 1 price, 2 the colour column that drives qualitySort,
     * and 3 filter. setOnclickPosition and setFiltrateText depend on this order.
     */
    private ImageView[] ivList;
    private TextView[] tvList;

    /**
     * Kept by the drawer callbacks so that the back key can close an open drawer first.
     */
    private boolean mDrawerState;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_search);
        ButterKnife.inject(this);
        // The order matters. The extras must be read before initView and initAdapter use them, and
        // initView builds the header arrays that setFiltrateText in initAdapter indexes.
        getIntentData();

        initView();
        initAdapter();
        // Without a title the first load is skipped, and initView has already opened the search
        // overlay, so the list waits for a keyword.
        if (!isNull(titleName)){
            setRefreshing(true);
            refreshGoodsList();
        }
    }

    /**
     * Missing extras fall back to null, 0 or false: no title, no entry filter and no activity
     * type. The temporary ids start equal to the committed ones, so confirming without touching
     * the grids keeps the entry filter.
     */
    private void getIntentData() {
        titleName = getIntent().getStringExtra("titleName");
        isClassOrBrand = getIntent().getIntExtra("isClassOrBrand", 0);
        brandId = getIntent().getIntExtra("brandId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        showSearch = getIntent().getBooleanExtra("showSearch", false);
        activityType = getIntent().getIntExtra("activityType", 0);

        tempBrandId = brandId;
        tempClassId = classId;
    }

    private void initView() {
        presenter = new GoodSearchPresenter(this);
        titleView.setTitle(isNull(titleName)?"搜索":titleName);

        LLSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        // A missing title puts the screen in search mode, so the search overlay opens at once.
        if (isNull(titleName)){
            onSearchClick(null);
        }

        // Only the first three entries of each array are sort headers; index 3 is the filter
        // header.
        tvList = new TextView[]{tvTime, tvPrice, tvColor, tvFiltrate};
        ivList = new ImageView[]{ivTime, ivPrice, ivColor, ivFiltrate};
        drawerLayout.addDrawerListener(this);
    }

    private void initAdapter() {
        adapter = new GoodItemAdapter(this);
        recycleView.setAdapter(adapter);
        recycleView.setLoadMoreEnable(false);
        recycleView.setHasFixedSize(true);
        recycleView.setFooterNomoreData(R.layout.view_home_nomore);
        RecyclerUtils.gridLayoutVertical(this,recycleView, 2);
        adapter.setOnItemClickListener(this);

        // 10dp is converted to pixels for the device density and used as the gap for the
        // two-column grid.
        int interval = ScreenUtils.dip2px(this,10);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, interval, true);
        recycleView.addItemDecoration(decoration);

        recycleView.setOnRefreshLoadListener(this);
        recycleView.setSpan(2);

        adapterClass = new FiltrateClassAdapter(this);
        gvClass.setAdapter(adapterClass);
        gvClass.setOnItemClickListener(this);

        adapterBrand = new FiltrateBrandAdapter(this,isClassOrBrand);
        gvBrands.setAdapter(adapterBrand);
        gvBrands.setOnItemClickListener(this);


        // Entering from a class (2) or a brand (1) seeds that grid with one preselected item built
        // from the intent and named by titleName. The filter header is also marked red, so the
        // entry filter shows as active before any list is fetched.
        if (isClassOrBrand == 2) {
            setFiltrateText();
            ClasslyBean classlyBean = new ClasslyBean();
            classlyBean.id = classId;
            classlyBean.className = titleName;
            classlyBean.select = true;
            mlistClass.add(classlyBean);
            adapterClass.addItem(mlistClass);
        }else if (isClassOrBrand == 1){
            setFiltrateText();
            BrandListItem brandItem = new BrandListItem();
            brandItem.setId(brandId);
            brandItem.setBrandEngName(titleName);
            brandItem.select = true;
            mlistBrand.add(brandItem);
            adapterBrand.addItem(mlistBrand);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    /**
     * A fetch starts only while the grid it would fill is empty, so reopening the drawer reuses
     * loaded lists. A class list fetched here is followed by the brand list through dealClassData,
     * unless the entry was a brand.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        mDrawerState = true;
        if (mlistClass.size() == 0&&isClassOrBrand!=2){
            showLoadingDialog();
            presenter.getGoodsClass();
        }else if (mlistBrand.size() == 0&&isClassOrBrand!=1){
            showLoadingDialog();
            presenter.getBrandListInfo();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerState = false;
        hintKb();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Handles taps in both drawer grids; any parent other than the brand grid is treated as the
     * class grid. Selection is single-choice with toggling: every item is cleared, then the tapped
     * one flips from its earlier state. Example: tapping brand 5 while it is already selected
     * leaves nothing selected, sets tempBrandId to 0 and clears the label.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hintKb();
        if (parent.equals(gvBrands)) {
            BrandListItem item = mlistBrand.get(position);
            boolean state = item.select;

            for (BrandListItem itemList:mlistBrand){
                itemList.select = false;
            }
            item.select = !state;
            tempBrandId = item.select?item.id:0;
            if (item.select) {
                tvSelectBrand.setText(item.brandEngName);
            } else {
                tvSelectBrand.setText(null);
            }
            adapterBrand.notifyDataSetChanged();
        } else {
            ClasslyBean item = mlistClass.get(position);
            boolean state = item.select;
            for (ClasslyBean itemList:mlistClass){
                itemList.select = false;
            }

            item.select = !state;
            tempClassId = item.select?item.id:0;
            adapterClass.notifyDataSetChanged();
        }
    }

    /**
     * Any click routed to this listener leads to the cart, or to login when no user is logged in;
     * the clicked view is not inspected.
     */
    @Override
    public void onClick(View v) {
        ToShoppingCart();
    }


    private void ToShoppingCart() {
        if (!SinterApplication.isUserLogined()){
            jumToLogin(this);
        }else {
            jumToShopingCart(this);
        }
    }

    // 搜索 回调
    public void onSearchClick(View view) {
        // The fragment is created and added only once. Later calls just show the overlay again and
        // ask the fragment to show the soft input.
        searchFrame.setVisibility(View.VISIBLE);
        if (searchFragment == null) {
            searchFragment = new GoodsSearchFragment();
            searchFragment.setListener(this);
            replaceFragment(R.id.searchFrame, searchFragment);
        } else {
            searchFragment.showOrHiddenSoftInput(true);
        }
    }

    /**
     * A submitted keyword hides the overlay, appears in the header and triggers a reload; the
     * current sort and filters are kept.
     */
    @Override
    public void onSearchListener(String keyWord) {
        searchFragment.showOrHiddenSoftInput(false);
        searchStr = keyWord;
        tvSearch.setText(keyWord);
        searchFrame.setVisibility(View.GONE);

        setRefreshing(true);
        refreshGoodsList();
    }

    /**
     * Pull-to-refresh rebuilds the request from the current fields, so the committed filters and
     * sort survive it.
     */
    @Override
    public void onRefreshListener() {
        refreshGoodsList();
    }

    @Override
    public void onLoadMoreListener() {
        presenter.loadMore();
    }

    /**
     * Appends the returned items; a null data block leaves the list and the load-more state as
     * they were. Load more stays on only for exactly 10 items: 10 keeps it enabled, while 7, an
     * empty list or a null list turns it off.
     */
    public void dealData(GoodsListResult result) {
        if (result.data != null) {
            adapter.addItems(result.data.list);
            recycleView.setLoadMoreEnable(result.data.list!=null&&result.data.list.size() == 10);
            recycleView.notifyData();
        }
    }

    /**
     * Unless the screen was entered from a brand, whose grid is already seeded, the brand request
     * is chained next; otherwise the loading dialog ends here. The local class list is replaced,
     * and the committed classId decides which item shows as selected.
     */
    public void dealClassData(List<ClasslyBean> data) {
        if (isClassOrBrand!=1){
            presenter.getBrandListInfo();
        }else {
            dismissLoadingDialog();
        }
        mlistClass.clear();
        mlistClass.addAll(data);
        adapterClass.addItem(mlistClass);
        isSelectClass();
    }

    /**
     * The local brand list is replaced as a whole, so selection flags on the old items are
     * dropped.
     */
    public void dealBrandData(List<BrandListItem> list) {
        mlistBrand.clear();
        mlistBrand.addAll(list);
        adapterBrand.addItem(mlistBrand);
    }

    // 点击事件
    @Override
    public void onItemClick(int position) {
        // Opens the detail screen for the tapped card with the goods id that the adapter holds at
        // that position.
        Intent intent = new Intent(this, GoodDetailsActivity.class);
        intent.putExtra("goodsId", adapter.getGoodsId(position));
        startActivity(intent);
    }

    /**
     * A sort click flips only that column's direction flag, zeroes the other two sort values and
     * reloads at once through setOnclickPosition; the other columns keep their flags. Example:
     * price once gives up and 2, then time, then price again gives priceSort 1. Reset and confirm
     * act on the drawer, and the filter header opens it.
     */
    @OnClick({R.id.tv_reset, R.id.tv_sure, R.id.timeLayout, R.id.priceLayout, R.id.colorLayout, R.id.filtrateLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                reSetData();
                break;
            case R.id.tv_sure:
                getGoodsListByCondition();
                break;
            case R.id.timeLayout:
                isTimeSortUp = !isTimeSortUp;
                saleTimeSort = isTimeSortUp?2:1;
                priceSort = 0;
                qualitySort = 0;
                setOnclickPosition(0, isTimeSortUp);
                break;
            case R.id.priceLayout:
                isPriceSortUp = !isPriceSortUp;
                priceSort = isPriceSortUp?2:1;
                saleTimeSort = 0;
                qualitySort = 0;
                setOnclickPosition(1, isPriceSortUp);
                break;
            case R.id.colorLayout:
                isQualitySortUp = !isQualitySortUp;
                qualitySort = isQualitySortUp?2:1;
                saleTimeSort = 0;
                priceSort = 0;
                setOnclickPosition(2, isQualitySortUp);
                break;
            case R.id.filtrateLayout:
                setFiltrateText();
                drawerLayout.openDrawer(Gravity.RIGHT,true);
                break;
        }

    }

    /**
     * Request code 0 with result 1 carries a brand picked on another screen. It changes only
     * tempBrandId and the highlight, so it takes effect on confirm. RESULT_OK for
     * AppConstant.toShoppingCart goes on to the cart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            String brandName = data.getStringExtra("brandName");
            tempBrandId = data.getIntExtra("brandId",0);
            isSelectBrand(brandName);
        }else if (resultCode==RESULT_OK&&requestCode==AppConstant.toShoppingCart){
            jumToShopingCart(this);
        }
    }

    /**
     * The first back press while the drawer is open only closes the drawer and is consumed.
     * Repeats from a held key, and presses while the drawer is closed, get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0&&mDrawerState){
            drawerLayout.closeDrawers();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Direction flag for each sort column; true means the up arrow and sort value 2. Each flag is
     * kept when the user switches to another column.
     */
    boolean isTimeSortUp = false;
    boolean isPriceSortUp = false;
    boolean isQualitySortUp = false;

    /**
     * Recolours only the three sort headers, indexes 0 to 2, and leaves the filter header alone.
     * The picked column turns red with an up or down arrow chosen by isSelect, and the others turn
     * grey. It then reloads with the refresh indicator shown.
     */
    private void setOnclickPosition(int position, boolean isSelect) {
        for (int i = 0; i < 3; i++) {
            if (position == i) {
                if (position == i) {
                    tvList[position].setTextColor(ContextCompat.getColor(this, R.color.smartArkRed));
                    ivList[position].setImageDrawable(isSelect ? ContextCompat.getDrawable(this, R.mipmap.icon_arrows_red_up) : ContextCompat.getDrawable(this, R.mipmap.icon_arrows_red));
                }
            } else {
                tvList[i].setTextColor(ContextCompat.getColor(this, R.color.gray99));
                ivList[i].setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrows_gray));
            }
        }

        setRefreshing(true);
        refreshGoodsList();
    }

    /**
     * Marks the filter header active, in red with the red filter icon.
     */
    private void setFiltrateText(){
        tvList[3].setTextColor(ContextCompat.getColor(this, R.color.smartArkRed));
        ivList[3].setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_filtrate_red));
    }

    /**
     * An empty price box counts as 0. With a low of 100 and an empty high, high becomes 0 and the
     * check fails, so a lower bound needs an upper bound with it. Equal bounds pass.
     */
    private void getGoodsListByCondition() {
        String highPriceStr = etHightest.getText().toString();
        int high;
        if (!TextUtils.isEmpty(highPriceStr)) {
            high = Integer.parseInt(highPriceStr);
        }else {
            high =0;
        }

        String lowPriceStr = etLowest.getText().toString();
        int low;
        if (!TextUtils.isEmpty(lowPriceStr)) {
            low = Integer.parseInt(lowPriceStr);
        }else {
            low =0;
        }

        if (low>high){
            showToast("最高价应大于最低价");
        }else {
            // Pending filters and prices are committed only after the check passes; on failure the
            // drawer stays open and nothing reloads.
            highPrice = high;
            lowPrice = low;
            brandId = tempBrandId;
            classId = tempClassId;
            drawerLayout.closeDrawers();
            setRefreshing(true);
            refreshGoodsList();
        }
    }


    /**
     * Each field is added only when nonzero or non-empty, so 0 means no constraint for activity
     * type, brand, class, every sort and the high price. lowPrice is always set, 0 included.
     */
    private void refreshGoodsList() {
        GoodsSearchReqDto reqDto = new GoodsSearchReqDto();
        // A nonzero activity type is sent both as the activity type and as the hot-sell value.
        if (activityType!=0){
            reqDto.setActivityType(activityType);
            reqDto.setHotSell(activityType);
        }
        if (brandId!=0){
            reqDto.setBrandId(brandId);
        }

        if (classId!=0){
            reqDto.setClassId(classId);
        }
        // The keyword is sent through setProductSales.
        if (!TextUtils.isEmpty(searchStr)&&!"".equals(searchStr)) {
            reqDto.setProductSales(searchStr);
        }
        if (saleTimeSort!=0){
            reqDto.setSaleTimeSort(saleTimeSort);
        }
        if (priceSort!=0){
            reqDto.setPriceSort(priceSort);
        }
        if (qualitySort!=0){
            reqDto.setQualitySort(qualitySort);
        }
        if (highPrice!=0){
            reqDto.setHighPrice(highPrice);
        }

        reqDto.setLowPrice(lowPrice);
        presenter.refresh(reqDto);
    }

    /**
     * Highlights by English brand name rather than by id: every item with an equal name is
     * selected and all others are cleared.
     */
    private void isSelectBrand(String brandName) {
        tvSelectBrand.setText(brandName);
        for (BrandListItem item:mlistBrand){
            if (item.brandEngName.equals(brandName)){
                item.select = true;
                continue;
            }
            item.select = false;
        }
        adapterBrand.notifyDataSetChanged();
    }

    /**
     * Marks items whose id equals the committed classId, not the pending tempClassId, and clears
     * the rest.
     */
    private void isSelectClass() {
        for (ClasslyBean item:mlistClass){
            if (item.id==classId){
                item.select = true;
                continue;
            }
            item.select = false;
        }
        adapterClass.notifyDataSetChanged();
    }

    private void reSetData() {
        // The visible inputs and the committed prices are cleared at once; the emptied price boxes
        // read as 0 on the next confirm.
        tvSelectBrand.setText(null);
        etLowest.setText(null);
        etHightest.setText(null);
        highPrice = 0;
        lowPrice = 0;
        tempBrandId = 0;
        tempClassId = 0;
        // The filter the screen was entered with keeps its committed id, and confirm keeps it too,
        // while the other is cleared. Nothing reloads until the next sort or confirm.
        if (isClassOrBrand == 2) {
            tempClassId = classId;
            brandId = 0;
            cleanBrandData();
        }else if (isClassOrBrand == 1){
            tempBrandId = brandId;
            classId = 0;
            cleanClassData();
        }else {
            classId = 0;
            cleanClassData();
            brandId = 0;
            cleanBrandData();
        }
    }

    /**
     * Only the flags change. The list stays loaded, so reopening the drawer needs no fetch.
     */
    private void cleanClassData() {
        for (ClasslyBean item:mlistClass){
            item.select = false;
        }
        adapterClass.notifyDataSetChanged();
    }

    private void cleanBrandData(){
        for (BrandListItem item:mlistBrand){
            item.select = false;
        }
        adapterBrand.notifyDataSetChanged();
    }

    /**
     * Shows or hides the list's refresh indicator; every reload started on this screen calls it
     * with true first.
     */
    public void setRefreshing(boolean refreshing) {
        recycleView.setRefreshing(refreshing);
    }

    /**
     * Marks the refresh as failed and also resets the list's load state.
     */
    public void setRefreshFail(){
        recycleView.setRefreshFail();
        recycleView.setLoadState(false);
    }

    /**
     * Scrolls to the top before emptying the adapter, so a new result set starts at position 0.
     */
    public void clearData(){
        recycleView.scrollToPosition(0);
        adapter.clearData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's outstanding requests before the base class tears the activity
        // down.
        presenter.cancelRequest();
        super.onDestroy();
    }

}
