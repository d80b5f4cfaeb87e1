/*
 * Binds the views of the offline store detail layout to OfflineStoreDetailAct's fields and wires
 * its clickable views. inject looks up each required view in source by id, casts it to the field's
 * declared type and stores it on target. Nine views get a click listener, and every listener
 * forwards to target.onViewClicked, whose switch on the view id picks the action. reset later
 * nulls the same thirty fields so the activity drops its view references. inject must run after
 * the content view is set, since every lookup expects the view to exist.
 */
package cn.galrolio.eluxe.client.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

/**
 * Holds only static methods and no instance state, so the same code serves every
 * OfflineStoreDetailAct.
 */
public class OfflineStoreDetailAct$$ViewInjector {
  /**
   * finder decides where views are looked up, and source is the object searched, here the activity
   * passed to ButterKnife.inject. The single view variable is reused for each lookup, so a
   * listener must be attached right after its lookup, before view is overwritten by the next one.
   */
  public static void inject(ButterKnife.Finder finder, final OfflineStoreDetailAct target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field or method in that error, so a missing layout id shows up at inject time
    // rather than as a later null field.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    // The cast throws ClassCastException if the layout declares a different widget type for this
    // id.
    target.drawerLayout = (android.support.v4.widget.DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
    target.tvShopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) view;
    // The description names both a field and a method because this view is stored and also given a
    // click listener just below.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = (android.widget.ImageView) view;
    // Each click listener passes the clicked view through unchanged so onViewClicked can branch on
    // its id; the same pattern repeats for every clickable view below.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ivBackBigView, "field 'ivBackBigView' and method 'onViewClicked'");
    target.ivBackBigView = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime'");
    target.ivTime = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
    target.ivPrice = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_color, "field 'ivColor'");
    target.ivColor = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate' and method 'onViewClicked'");
    target.tvFiltrate = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate'");
    target.ivFiltrate = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.LL_top, "field 'LLTop'");
    target.LLTop = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llTabLayout, "field 'llTabLayout'");
    target.llTabLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = (android.support.design.widget.AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    // RefreshRecyclerView is a library widget, so the layout must declare that exact class for
    // this cast to succeed.
    target.recyclerView2 = (cn.tornerio.libs.ui.refresh.RefreshRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ivPrompt, "field 'ivPrompt'");
    target.ivPrompt = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tvPrompt, "field 'tvPrompt'");
    target.tvPrompt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.gv_class, "field 'gvClass'");
    target.gvClass = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.gv_brands, "field 'gvBrands'");
    target.gvBrands = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.et_lowest, "field 'etLowest'");
    target.etLowest = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_hightest, "field 'etHightest'");
    target.etHightest = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_select_brand, "field 'tvSelectBrand'");
    target.tvSelectBrand = (android.widget.TextView) view;
    // tv_reset and tv_sure are bound only for clicks: the activity keeps no field for them, so
    // nothing is stored here and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears every field inject assigned, in the same order, so the activity no longer holds views
   * once its layout is discarded. Listeners set by inject stay attached to the views themselves;
   * only the activity's references are dropped.
   */
  public static void reset(OfflineStoreDetailAct target) {
    target.drawerLayout = null;
    target.titleLayout = null;
    target.ivTitle = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.ivPhone = null;
    target.recycleView = null;
    target.ivBackBigView = null;
    target.backLayout = null;
    target.collapsingToolbar = null;
    target.tvTime = null;
    target.ivTime = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.tvColor = null;
    target.ivColor = null;
    target.tvFiltrate = null;
    target.ivFiltrate = null;
    target.LLTop = null;
    target.llTabLayout = null;
    target.appbarLayout = null;
    target.recyclerView2 = null;
    target.ivPrompt = null;
    target.tvPrompt = null;
    target.swipeRefreshLayout = null;
    target.gvClass = null;
    target.gvBrands = null;
    target.etLowest = null;
    target.etHightest = null;
    target.tvSelectBrand = null;
  }
}
