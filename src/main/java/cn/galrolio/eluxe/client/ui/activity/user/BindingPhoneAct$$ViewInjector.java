/*
 * Binds the phone-binding screen's title, two input fields and two buttons by id into the
 * activity's fields. Both buttons get a click listener that passes the clicked view to
 * onViewClicked, which tells them apart by id. reset sets every bound field to null, but the
 * listeners stay on the views.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.view.ClearEditText;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;

public class BindingPhoneAct$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindingPhoneAct target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.bt_verification_code, "field 'btVerificationCode' and method 'onViewClicked'");
    target.btVerificationCode = (Button) view;
    // The listener holds the activity as target, so onViewClicked runs on that same instance.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(BindingPhoneAct target) {
    target.titleView = null;
    target.etPhone = null;
    target.etVerificationCode = null;
    target.btVerificationCode = null;
    target.btSubmit = null;
  }
}
