/*
 * Shows one product's details in a vertical list, with a tab strip that jumps between list
 * positions and fades in as the user scrolls down. onCreate reads the goodsId extra, then asks the
 * presenter for the details and the favourite state. onResume refreshes the cart badge each time
 * the screen comes back. The presenter answers through setGoodsDetails, setCollectState and
 * setSoppingCartCount. The title's right button, cart, add-to-cart and pay all check login first.
 * Add-to-cart and pay also need presenter.judgeNumber to pass, otherwise a sold-out toast is
 * shown.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.tornerio.libs.ui.view.DrawTextView;
import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.adapter.goods.GoodDetailsAdapter;
import cn.galrolio.eluxe.client.bean.RespEntity.goods.GoodsDetailsResult;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.presenter.goods.GoodsDetailsPresenter;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;
import cn.galrolio.eluxe.client.ui.customView.NavigationTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 商品详情页面
 */

public class GoodDetailsActivity extends BaseActivity implements View.OnClickListener, NavigationTabStrip.OnTabStripSelectedIndexListener {

    @InjectView(R.id.titleView)
    public TitleView titleView;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.dtv_shopping_cart)
    DrawTextView dtvShoppingCart;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.navTabStrip)
    NavigationTabStrip navTabStrip;
    @InjectView(R.id.navTabLayout)
    LinearLayout navTabLayout;

    public GoodsDetailsPresenter presenter;
    private LinearLayoutManager layoutManager;
    private GoodDetailsAdapter adapter;
    private boolean isCollect;
    protected int goodsId;
    /**
     * Scroll distance in px over which the tab strip goes from transparent to opaque; it is set
     * from 41dp in initView.
     */
    private int navTabHeight;
    /**
     * Running vertical scroll offset in px. It grows in onScrolled, is reset to 0 at the top of
     * the list, and is also raised in onEndTabSelected.
     */
    private int totalDy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_details);
        ButterKnife.inject(this);
        initView();
        // Both calls depend on initView having already created the presenter and read goodsId,
        // which is 0 when the intent lacks the extra.
        presenter.loadDetails(goodsId);
        presenter.getCollectState(goodsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not just the first, so the badge is fetched again
        // each time.
        presenter.getShoppingCartCount();
    }

    protected void initView() {
        titleView.setRightImageBtn(this);
        navTabHeight = ScreenUtils.dip2px(this, 41);
        goodsId = getIntent().getIntExtra("goodsId", 0);
        presenter = new GoodsDetailsPresenter(this);
        navTabStrip.setTabIndex(0, true);
        navTabStrip.setOnTabStripSelectedIndexListener(this);
        adapter = new GoodDetailsAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MyOnScrollListener());
    }

    public void setSoppingCartCount(int count) {
        if (count == 0) {//如果商品数量为0，则隐藏数字
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(count + "");
        }
    }

    /**
     * 收藏
     */
    private void collectAddOrCancle() {
        // The list holds only this goodsId. Adding sends the list itself, while removing sends it
        // joined into a comma-separated string.
        List<Integer> skuIds = new ArrayList<>();
        skuIds.add(goodsId);
        if (!isCollect) {
            presenter.addToCollect(skuIds);
        } else {//取消收藏
            presenter.delectCollect(setDeleteIds(skuIds));
        }
    }

    /**
     * Prefixes every id with a comma, then drops the first character. For example, [12, 7] builds
     * ",12,7" and returns "12,7". ids must not be empty, because an empty builder makes
     * substring(1) throw.
     */
    public String setDeleteIds(List<Integer> ids) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            joined.append("," + String.valueOf(ids.get(i)));
        }
        return joined.substring(1);
    }

    public void setGoodsDetails(GoodsDetailsResult details) {
        adapter.setGoodsDetails(details);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the state that the next click on the title's right button uses to choose between add
     * and remove, and swaps the icon to match.
     */
    public void setCollectState(boolean isCollect) {
        this.isCollect = isCollect;
        if (isCollect)
            titleView.setRightImageBtn(R.mipmap.icon_collect_red);
        else
            titleView.setRightImageBtn(R.mipmap.icon_collect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the AppConstant.toShoppingCart request leads on; any other result
        // is ignored.
        if (resultCode == RESULT_OK && requestCode == AppConstant.toShoppingCart)
            jumToShopingCart(this); //跳转到购物车
    }

    @Override
    public void onStartTabSelected(String title, int index) {

    }

    @Override
    public void onEndTabSelected(String title, int index) {
        // Puts the list item whose adapter position equals the tab index at the top, so tab n maps
        // to position n.
        layoutManager.scrollToPositionWithOffset(index, 0);
        // Adds the list's whole scroll range to totalDy, which onScrolled then divides by
        // navTabHeight to get the strip's alpha.
        totalDy += recyclerView.computeVerticalScrollRange();

    }

    @Override
    public void onClick(View v) {
        // Within this class, only the title's right button is registered with this listener, so
        // every click here is a favourite toggle guarded by login.
        if (!SinterApplication.isUserLogined())
            toLogin();
        else
            collectAddOrCancle();
    }

    @OnClick({R.id.dtv_shopping_cart, R.id.tv_add_to_cart, R.id.tv_pay})
    public void onViewClicked(View view) {
        // The cart needs only login, and sends unlogged users through jumToLogin(this).
        // Add-to-cart and pay use toLogin() instead and also need judgeNumber to pass.
        switch (view.getId()) {
            case R.id.dtv_shopping_cart://购物车
                if (!SinterApplication.isUserLogined())
                    jumToLogin(this);
                else
                    jumToShopingCart(this); //跳转到购物车
                break;
            case R.id.tv_add_to_cart://加入购物车
                if (!SinterApplication.isUserLogined())
                    toLogin();
                else if (presenter.judgeNumber())
                    presenter.addToSoppingCart();
                else
                    showToast("该商品已售罄");
                break;
            case R.id.tv_pay://立即下单
                if (!SinterApplication.isUserLogined())
                    toLogin();
                else if (presenter.judgeNumber())
                    presenter.toOrder();
                else
                    showToast("该商品已售罄");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelRequest();
    }

    class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // On every scroll state change, the tab matching the first visible item is selected,
            // mirroring what onEndTabSelected does in the other direction.
            int position = layoutManager.findFirstVisibleItemPosition();
            navTabStrip.setTabIndex(position, true);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Alpha is totalDy over navTabHeight. For example, at a density of 3 the height is 123
            // px, so 60 px of scroll gives about 0.49. Reaching the top resets totalDy, so the
            // strip becomes fully transparent.
            totalDy += dy;
            if (!recyclerView.canScrollVertically(-1)) {//返回false，说明滑动到了顶部
                totalDy = 0;
            }
            navTabLayout.setAlpha((float) totalDy / navTabHeight);//透明度0-1
        }
    }
}
