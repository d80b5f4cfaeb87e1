/*
 * Binds the footer holder's ten view fields to the views with matching ids under a source object,
 * and clears them again. inject looks each id up through the ButterKnife Finder and casts the
 * result to the field's type; reset sets the same ten fields to null.
 */
package cn.galrolio.eluxe.client.adapter.shop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.view.ClearEditText;
import cn.galrolio.eluxe.client.R;

public class OffLineStoreAdapter$FooterHolder$$ViewInjector {
  /**
   * findRequiredView fails rather than returning null when an id is absent from the source, and
   * the quoted field name goes into its message. So a layout lacking any of these ids stops the
   * holder from being built. Each cast must match the view type used for that id in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final OffLineStoreAdapter.FooterHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cbSelected1, "field 'cbSelected1'");
    target.cbSelected1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.demandLayout1, "field 'demandLayout1'");
    target.demandLayout1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cbSelected2, "field 'cbSelected2'");
    target.cbSelected2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.demandLayout2, "field 'demandLayout2'");
    target.demandLayout2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDetailAddress, "field 'tvDetailAddress'");
    target.tvDetailAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.edtYourName, "field 'edtYourName'");
    target.edtYourName = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.edtContactType, "field 'edtContactType'");
    target.edtContactType = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.edtFeedBack, "field 'edtFeedBack'");
    target.edtFeedBack = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.experienceBtn, "field 'experienceBtn'");
    target.experienceBtn = (Button) view;
  }

  /**
   * Once reset has run, the holder's listeners and bindData would reach null fields. So reset
   * belongs only after the holder is no longer in use.
   */
  public static void reset(OffLineStoreAdapter.FooterHolder target) {
    target.cbSelected1 = null;
    target.demandLayout1 = null;
    target.cbSelected2 = null;
    target.demandLayout2 = null;
    target.tvAddress = null;
    target.tvDetailAddress = null;
    target.edtYourName = null;
    target.edtContactType = null;
    target.edtFeedBack = null;
    target.experienceBtn = null;
  }
}
