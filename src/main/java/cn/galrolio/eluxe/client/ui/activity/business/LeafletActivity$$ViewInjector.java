/*
 * Binds LeafletActivity's title, image and submit text view, and sends clicks on the submit view
 * to target.onViewClicked. reset clears the three fields.
 */
package cn.galrolio.eluxe.client.ui.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class LeafletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.galrolio.eluxe.client.ui.activity.business.LeafletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    // The description names both the field and the method because this one id serves both. A
    // missing view fails before either one is set.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = (TextView) view;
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

  public static void reset(cn.galrolio.eluxe.client.ui.activity.business.LeafletActivity target) {
    target.titleView = null;
    target.imageView = null;
    target.tvSubmit = null;
  }
}
