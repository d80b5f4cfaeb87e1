/*
 * Base for app screens that adds login navigation and a deferred-jump check. On every onStart, a
 * pending jump type stored statically on the application triggers jumpToAppPage, which clears it
 * and opens login when the user is logged out. Helper methods open login, optionally for a result,
 * open the shopping cart, or send an access-log request.
 */
package cn.galrolio.eluxe.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.ReqEntity.user.AccessLogReqDto;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.http.user.UserHttpReqUtils;
import cn.galrolio.eluxe.client.ui.activity.goods.ShoppingCarAct;
import cn.galrolio.eluxe.client.ui.activity.user.LoginActivity;

public class BaseActivity extends TornerioBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 直接跳转到登录界面
     */
    public void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
        overridePendingTransition(R.anim.bottom_to_top_in, 0);
    }

    /**
     * Treats the literal text "null" as empty too, so a serialized null counts. For example,
     * isNull("null") returns true while isNull(" ") returns false.
     */
    public boolean isNull(String jsonStr) {
        if (jsonStr == null || "".equals(jsonStr) || "null".equals(jsonStr)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 启动Activity时，根据appJumpPageType来判断是否直接跳转到指定界面
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isNull(SinterApplication.appJumpPageType)) {
            jumpToAppPage();
        }
    }

    /**
     * 清除appJumpPageType，未登录时跳转到登录界面
     */
    protected synchronized void jumpToAppPage() {
        // Both branches clear the pending type before any navigation, so coming back to a screen
        // does not repeat the jump.
        if (((SinterApplication) getApplication()).isLogined()) {
            SinterApplication.appJumpPageType = null;
        } else {
            SinterApplication.appJumpPageType = null;
            toLogin();
        }
    }
//##########################################链式跳转##################################################################

    public void jumToLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Login is started for a result from the given activity with the shopping-cart request
        // code, so that activity's onActivityResult receives the outcome. The transition override
        // still applies to this activity.
        activity.startActivityForResult(intent, AppConstant.toShoppingCart);
        overridePendingTransition(R.anim.bottom_to_top_in, 0);
    }

    public void jumToShopingCart(Activity activity) {
        Intent intent = new Intent(activity, ShoppingCarAct.class);
        activity.startActivity(intent);
    }

    /**
     * 访问记录
     */
    public void setAccessLog() {
        AccessLogReqDto reqDto = new AccessLogReqDto();
        // Log type 2 is sent with null for the other two arguments, so nothing here handles the
        // response.
        reqDto.setLogType(2);
        UserHttpReqUtils.accessLog(reqDto, null, null);
    }
}
