/*
 * Returns a random UUID for the device. It is created on the first request and stored through
 * PreferencesUtils, so later calls return the same value while that entry exists.
 * getEncryptDeviceId passes it through AESUtils.encrypt.
 */
package cn.tornerio.libs.utils;

import android.text.TextUtils;

import cn.tornerio.libs.APP;

import java.util.UUID;

/**
 * 设备唯一标识：首次使用时生成，保存在 preferences 中，卸载前不变
 */
public class DeviceUuidFactory {

    private static final String PREFS_DEVICE_ID = "device_id";

    public static String getPrefsDeviceId() {
        String deviceId = PreferencesUtils.getString(PREFS_DEVICE_ID, APP.getApplication());
        // An empty stored value also counts as missing and is replaced.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferencesUtils.setString(PREFS_DEVICE_ID, deviceId, APP.getApplication());
        }
        return deviceId;
    }

    /**
     * 加密后的设备标识（请求头 x-access-uniqueid），加密失败时为 null
     */
    public static String getEncryptDeviceId() {
        try {
            // The random IV makes each result different, even for the same id.
            return AESUtils.encrypt(getPrefsDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
