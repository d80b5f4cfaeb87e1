/*
 * Binds LoginActivity's views for ButterKnife. Each findRequiredView looks up an id in source; the
 * quoted text names the field or method it serves and shows up if the view is missing. The view is
 * then cast into the target's field. Clicks on closeLayout, btVerificationCode, loginWeixin,
 * tvRegistration and bt_submit all go to the single onViewClicked, which branches on the view id.
 * reset clears the fields again.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.tornerio.libs.ui.view.ClearEditText;
import cn.tornerio.libs.ui.view.DrawTextView;
import cn.galrolio.eluxe.client.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // The local view variable is reused for every lookup; each cast must match the field's
    // declared widget type.
    view = finder.findRequiredView(source, R.id.closeLayout, "field 'closeLayout' and method 'onViewClicked'");
    target.closeLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRegisterStatus, "field 'tvRegisterStatus'");
    target.tvRegisterStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.bt_verification_code, "field 'btVerificationCode' and method 'onViewClicked'");
    target.btVerificationCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
    target.tvLike = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
    target.loginWeixin = (DrawTextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_registration, "field 'tvRegistration' and method 'onViewClicked'");
    target.tvRegistration = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // bt_submit has no field and is bound only for its click.
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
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
   * Nulls the eight injected fields; listeners already set on the views are left as they are.
   */
  public static void reset(LoginActivity target) {
    target.closeLayout = null;
    target.tvRegisterStatus = null;
    target.etPhone = null;
    target.etVerificationCode = null;
    target.btVerificationCode = null;
    target.tvLike = null;
    target.loginWeixin = null;
    target.tvRegistration = null;
  }
}
