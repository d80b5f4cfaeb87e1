/*
 * Application subclass that sets up xUtils, points the shared HttpConstant base URLs at the server
 * picked by the stored network mode, and keeps the logged-in UserBean in memory. onCreate runs the
 * base APP setup, then x.Ext.init, then initNetMode. The static helpers cast getApplication() to
 * this class and read the instance field, so they work only while this class is the running
 * Application. Login state lives only in the loginInfo field, so it is gone when the process ends
 * unless it is set again.
 */
package cn.galrolio.eluxe.client;

import cn.tornerio.libs.APP;
import cn.tornerio.sinter.base.http.HttpConstant;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;

import org.xutils.x;

/**
 * 应用的 Application：初始化 xUtils、按网络模式选择服务器地址，并在内存中保存当前登录用户
 */
public class SinterApplication extends APP {

    /**
     * 需要跳转的页面类型，BaseActivity 启动时处理一次后清空
     */
    public static String appJumpPageType;

    /**
     * 当前登录用户，未登录为 null（由 UserUtils.registerAndLoginSuccess / clearUserLoginInfo 设置）
     */
    private UserBean loginInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        initNetMode();
    }

    /**
     * 网络模式由 MineFrPresenter 的环境切换写入（0 开发，1 测试，2 线上，3 zhiQiang），默认 1。
     * 开发、线上用各自的地址；测试和 3（代码里没有对应地址）沿用 HttpConstant 的默认测试地址。
     * 必须在各 *ReqUrl 类加载前执行，它们的地址是类加载时拼好的。
     */
    private void initNetMode() {
        int mode = SinterPreferencesUtils.getNetworkMode();
        // Only modes 0 and 2 write the fields. Any other stored value, including an unknown one,
        // leaves both URLs as HttpConstant set them.
        if (mode == 0) {
            HttpConstant.MPYS_API_BASE_URL = HttpConstant.API_DEV_URL;
            HttpConstant.MPYS_IMG_BASE_URL = HttpConstant.IMG_DEV_URL;
        } else if (mode == 2) {
            HttpConstant.MPYS_API_BASE_URL = HttpConstant.API_RELEASE_URL;
            HttpConstant.MPYS_IMG_BASE_URL = HttpConstant.IMG_RELEASE_URL;
        }
    }

    public void setLoginInfo(UserBean userBean) {
        loginInfo = userBean;
    }

    public void removeLoginInfo() {
        loginInfo = null;
    }

    public UserBean getLoginInfo() {
        return loginInfo;
    }

    public boolean isLogined() {
        return loginInfo != null;
    }

    public static boolean isUserLogined() {
        // Casts APP's application instance back to this class to reach the instance login field.
        return ((SinterApplication) getApplication()).isLogined();
    }

    public static UserBean getUserInfo() {
        return ((SinterApplication) getApplication()).getLoginInfo();
    }

    /**
     * 未登录时为 null
     */
    public static String getUserToken() {
        UserBean userBean = getUserInfo();
        return userBean == null ? null : userBean.token;
    }

    /**
     * 未登录时为 0
     */
    public static int getMemberId() {
        UserBean userBean = getUserInfo();
        return userBean == null ? 0 : userBean.userId;
    }
}
