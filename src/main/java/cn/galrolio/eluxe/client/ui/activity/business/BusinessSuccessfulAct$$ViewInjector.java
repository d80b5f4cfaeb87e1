/*
 * Binds BusinessSuccessfulAct's title view and submit button, and routes a click on the button to
 * target.onViewClicked. reset nulls both fields but leaves the click listener attached to the
 * button.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class BusinessSuccessfulAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.business.BusinessSuccessfulAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = (Button) view;
    // target is final so the anonymous listener can reach it. The clicked view p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(cn.galrolio.eluxe.client.ui.activity.business.BusinessSuccessfulAct target) {
    target.titleView = null;
    target.btSubmit = null;
  }
}
