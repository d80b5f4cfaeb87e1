/*
 * Report of the device, app channel and location: model, system version, device id, app version,
 * channel value and coordinates are all read when the object is built, with channelType fixed at 0
 * and no setters.
 */
package cn.galrolio.eluxe.client.bean.ReqEntity.user;

import android.os.Build;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.utils.DeviceUuidFactory;
import cn.tornerio.libs.utils.VersionInfo;
import cn.tornerio.sinter.base.utils.BaiduLocationUtil;
import cn.galrolio.eluxe.client.bean.ReqEntity.BaseEntityReqDto;
import cn.galrolio.eluxe.client.utils.UserUtils;

public class UploadSpreadInfoDto extends BaseEntityReqDto {
    private Integer channelType = 0;
    private String deviceModel = Build.MODEL;
    private String deviceSysVersion = "" + Build.VERSION.RELEASE;
    private String deviceMac = DeviceUuidFactory.getPrefsDeviceId();

    private String appVersion= VersionInfo.getVersionName(APP.getApplication());
    /**
     * Looked up from the application context again on every construction.
     */
    private String channelId = UserUtils.getChannelValue(APP.getApplication());

    private String cityName= BaiduLocationUtil.locationCity;
    private double latitude = BaiduLocationUtil.lat;
    private double longitude = BaiduLocationUtil.lon;



}
