/*
 * Binds SettingActivity's title view, cache-size label and four clickable views by resource id,
 * and routes clicks on the clear, agreement, about-us and exit views to target.onViewClicked.
 * inject needs the layout to be already set, because findRequiredView looks each id up in source.
 * reset sets the same six fields back to null.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class SettingActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the field and method, which ButterKnife uses in its
   * error when the id is not found.
   */
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = (TextView) view;
    view = finder.findRequiredView(source, R.id.LL_clear, "field 'LLClear' and method 'onViewClicked'");
    target.LLClear = (LinearLayout) view;
    // All four listeners forward the clicked view itself, so onViewClicked tells them apart by
    // view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LL_agreement, "field 'LLAgreement' and method 'onViewClicked'");
    target.LLAgreement = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.LL_aboutUs, "field 'LLAboutUs' and method 'onViewClicked'");
    target.LLAboutUs = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(SettingActivity target) {
    target.titleView = null;
    target.tvClear = null;
    target.LLClear = null;
    target.LLAgreement = null;
    target.LLAboutUs = null;
    target.btExit = null;
  }
}
