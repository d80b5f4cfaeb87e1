/*
 * Access-log record for a login, filled almost entirely by field initializers: location, device
 * model and system, device identifier, app version and user id are read once when the object is
 * constructed. Only logType can be changed afterwards, and code, logIp and thirdOpenId stay null.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.user;

import android.os.Build;
import android.text.TextUtils;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.utils.DeviceUuidFactory;
import cn.tornerio.libs.utils.VersionInfo;
import cn.tornerio.sinter.base.utils.BaiduLocationUtil;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;

public class AccessLogReqDto {



    private String code;
    private int businessDetailsType = 2;//（1首页浏览、2登录、3注册）
    private int businessType = 2; //业务类型（1app,2小程序,3.h5,4,微信h5）
    /**
     * TextUtils.isEmpty treats null as empty, so a missing city becomes "" rather than null.
     */
    private String cityName = TextUtils.isEmpty(BaiduLocationUtil.locationCity) ? "" : BaiduLocationUtil.locationCity;//定位地点
    private String deviceSystem = "" + Build.VERSION.RELEASE; //设备系统
    private double latitude = BaiduLocationUtil.lat;
    private double longitude = BaiduLocationUtil.lon;
    private String logIp; //登录成功的ip地址
    private String logPhoneType = Build.MODEL;
    private int logType = 2; // 1用户表记录（当用户登陆会员系统记录用户登录信息、和用户变化信息，结合用户信息填写）、2新增登录记录（当用户无主动行为登陆系统，后台生成一条记录）
    private int sourceType = 4; // 用户来源(1.ios2.android 3.web4未知)
    private int thirdLoginType = 0; // 第三方登录类型：0非第三方登陆1微信2QQ3微博
    private String thirdOpenId; //第三方openid（第三方登录匹配并查询当前用户信息）
    private String uniqLabel = DeviceUuidFactory.getPrefsDeviceId(); //登录用户唯一标识
    /**
     * Prefers the in-memory member id and falls back to the stored preference id when that returns
     * 0; with 0 in memory and 42 stored, userId becomes 42.
     */
    private int userId = SinterApplication.getMemberId() != 0 ? SinterApplication.getMemberId() : SinterPreferencesUtils.getUserId();   //触发用户id
    private int userType = 2;    //触发用户类型（1.前台用户2.会员用户）
    private String version = "" + VersionInfo.getVersionCode(APP.getApplication());

    public void setLogType(int logType) {
        this.logType = logType;
    }
}
