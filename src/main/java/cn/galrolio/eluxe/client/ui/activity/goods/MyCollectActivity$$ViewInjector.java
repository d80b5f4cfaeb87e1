/*
 * Binds the collection screen's six views from a layout source into MyCollectActivity fields and
 * wires its two bottom buttons to onViewClicked, while reset clears those fields again. Each
 * lookup goes through finder.findRequiredView, so the binding depends on every listed id being
 * present in the layout.
 */
package cn.galrolio.eluxe.client.ui.activity.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.refresh.XRecyclerView;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class MyCollectActivity$$ViewInjector {
  /**
   * Looks up each id in turn, casts it to the field's type and stores it on target, so a view of
   * another type throws ClassCastException at the cast. The id R.id.recycleView fills the field
   * recyclerView.
   */
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.goods.MyCollectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvJoinShoppingCart, "field 'tvJoinShoppingCart' and method 'onViewClicked'");
    target.tvJoinShoppingCart = (TextView) view;
    // The add-to-cart and delete views share one target, onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.RLButtom, "field 'RLButtom'");
    target.RLButtom = (LinearLayout) view;
  }

  /**
   * Nulls every field set in inject so the activity keeps no view references after unbinding; the
   * click listeners set in inject are not removed here.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.activity.goods.MyCollectActivity target) {
    target.titleView = null;
    target.recyclerView = null;
    target.checkbox = null;
    target.tvJoinShoppingCart = null;
    target.tvDelete = null;
    target.RLButtom = null;
  }
}
