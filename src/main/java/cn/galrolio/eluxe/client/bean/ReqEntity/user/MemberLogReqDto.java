/*
 * Device and location snapshot attached to member requests; every field is fixed by its
 * initializer at construction, and there are no setters.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.user;

import android.os.Build;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.utils.DeviceUuidFactory;
import cn.tornerio.libs.utils.VersionInfo;
import cn.tornerio.sinter.base.utils.BaiduLocationUtil;
import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;

public class MemberLogReqDto extends BaseEntityReqDto {


    private String appVersion =  VersionInfo.getVersionName(APP.getApplication()); //App版本号

    /**
     * Copied without the empty check used in AccessLogReqDto, so whatever locationCity holds, null
     * included, is kept as is.
     */
    private String cityName =  BaiduLocationUtil.locationCity; // 用户所在城市
    private String deviceSystem = "" + Build.VERSION.RELEASE; //设备系统版本号
    private double latitude = BaiduLocationUtil.lat;//定位坐标
    private double longitude = BaiduLocationUtil.lon;
    private String logMac = DeviceUuidFactory.getPrefsDeviceId();//设备唯一标识
    private String logPhoneType = Build.MODEL;
    private int sourceType = 4;//用户来源(1.ios2.android 3.web4，未知)


}
