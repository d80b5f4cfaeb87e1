/*
 * Fills GoodItemAdapter.HeadHolder's tvDesc and tvTitle with their views, looked up by id in the
 * source, and reset sets both fields back to null.
 */
package cn.galrolio.eluxe.client.adapter.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galrolio.eluxe.client.R;

/**
 * View injector for the ButterKnife annotated class GoodItemAdapter.HeadHolder.
 */
public class GoodItemAdapter$HeadHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodItemAdapter.HeadHolder target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(GoodItemAdapter.HeadHolder target) {
    target.tvDesc = null;
    target.tvTitle = null;
  }
}
