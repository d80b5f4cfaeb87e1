/*
 * Binds three view fields of BusinessFragment from an inflated layout and sends clicks on the
 * submit view to its onViewClicked method. inject must run before any of those fields is read, and
 * reset clears the same fields afterwards.
 */
package cn.galrolio.eluxe.client.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class BusinessFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.fragment.BusinessFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so each field is
    // non-null once inject returns.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) view;
    // The listener ignores the clicked view and calls the target directly, which is why
    // onViewClicked takes no arguments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener stays attached to the view itself.
   */
  public static void reset(cn.galrolio.eluxe.client.ui.fragment.BusinessFragment target) {
    target.titleView = null;
    target.imageView = null;
    target.tvSubmit = null;
  }
}
