/*
 * Binds HomePageAdapter.HeadHolder to its layout. inject looks up each view by id, stores six of
 * them in the holder's fields and attaches click listeners to seven. Every listener forwards the
 * clicked view to the single onViewClicked method. reset drops the field references again.
 */
package cn.galrolio.eluxe.client.adapter.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.banner.ImageCycleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.customView.MySwipeMenuLayout;

public class HomePageAdapter$HeadHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageAdapter.HeadHolder target, Object source) {
    View view;
    // The description string is what ButterKnife puts in its error when the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.homeBanner, "field 'bannerView'");
    target.bannerView = (ImageCycleView) view;
    view = finder.findRequiredView(source, R.id.swipe_menu_layout, "field 'swipeMenuLayout'");
    target.swipeMenuLayout = (MySwipeMenuLayout) view;
    // This view is both stored in a field and wired to the click handler.
    view = finder.findRequiredView(source, R.id.LL_brand, "field 'LLBrand' and method 'onViewClicked'");
    target.LLBrand = (LinearLayout) view;
    // The anonymous listener only forwards the clicked view, so onViewClicked has to tell the
    // entries apart by the view it receives.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LL_Column, "field 'LLColumn' and method 'onViewClicked'");
    target.LLColumn = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LL_Evaluation, "field 'LLEvaluation' and method 'onViewClicked'");
    target.LLEvaluation = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LL_Stores, "field 'LLStores' and method 'onViewClicked'");
    target.LLStores = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The last three views are wired for clicks only and are not kept in any field.
    view = finder.findRequiredView(source, R.id.iv_week_new, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hot_sell, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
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
   * Nulls only the six view fields; the click listeners stay attached to their views.
   */
  public static void reset(HomePageAdapter.HeadHolder target) {
    target.bannerView = null;
    target.swipeMenuLayout = null;
    target.LLBrand = null;
    target.LLColumn = null;
    target.LLEvaluation = null;
    target.LLStores = null;
  }
}
