/*
 * Binds PersonalizeSetAct's views for ButterKnife. Seven text views are looked up by id and cast
 * into the target's fields. Five more views (sexLayout, followLayout1, followLayout2,
 * experienceBtn, tvCancelSet) are bound only for clicks, and all of them forward to onViewClicked,
 * which branches on the view id. reset nulls the seven fields.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class PersonalizeSetAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalizeSetAct target, Object source) {
    View view;
    // The quoted text names the field the lookup serves and shows up if the view is missing.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSexSetFlag, "field 'tvSexSetFlag'");
    target.tvSexSetFlag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFollow1, "field 'tvFollow1'");
    target.tvFollow1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFollow1Flag, "field 'tvFollow1Flag'");
    target.tvFollow1Flag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFollow2, "field 'tvFollow2'");
    target.tvFollow2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvFollow2Flag, "field 'tvFollow2Flag'");
    target.tvFollow2Flag = (TextView) view;
    // Click-only binding; the activity keeps no field for this layout.
    view = finder.findRequiredView(source, R.id.sexLayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.followLayout1, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.followLayout2, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.experienceBtn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCancelSet, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the seven fields are cleared; the click listeners remain on their views.
   */
  public static void reset(PersonalizeSetAct target) {
    target.titleView = null;
    target.tvSex = null;
    target.tvSexSetFlag = null;
    target.tvFollow1 = null;
    target.tvFollow1Flag = null;
    target.tvFollow2 = null;
    target.tvFollow2Flag = null;
  }
}
