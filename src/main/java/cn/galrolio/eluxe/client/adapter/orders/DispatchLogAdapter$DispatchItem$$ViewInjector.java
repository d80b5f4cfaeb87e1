/*
 * Looks up the seven views of one dispatch timeline row through the given finder and stores them
 * on a DispatchItem holder. reset nulls the same seven fields, so any view added to inject also
 * needs clearing there.
 */
package cn.galrolio.eluxe.client.adapter.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

public class DispatchLogAdapter$DispatchItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DispatchLogAdapter.DispatchItem target, Object source) {
    View view;
    // Each findRequiredView call carries a field description that ButterKnife reports when the id
    // is absent from source.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    // The two connector lines stay plain View with no cast, since setData only toggles their
    // visibility.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.iv_dispatch_node, "field 'ivDispatchNode'");
    target.ivDispatchNode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv_headLines, "field 'tvHeadLines'");
    target.tvHeadLines = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) view;
  }

  public static void reset(DispatchLogAdapter.DispatchItem target) {
    target.tvDate = null;
    target.tvTime = null;
    target.line1 = null;
    target.ivDispatchNode = null;
    target.line2 = null;
    target.tvHeadLines = null;
    target.tvSubtitle = null;
  }
}
