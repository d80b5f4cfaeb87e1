/*
 * Binds a DispatchHead holder's company and tracking-number TextViews by resource id when inject
 * runs. reset nulls both fields, so the holder no longer references the inflated views.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class DispatchLogAdapter$DispatchHead$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DispatchLogAdapter.DispatchHead target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics'");
    target.tvLogistics = (TextView) view;
  }

  public static void reset(DispatchLogAdapter.DispatchHead target) {
    target.tvCompany = null;
    target.tvLogistics = null;
  }
}
