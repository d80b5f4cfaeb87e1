/*
 * Sends one HTTP request through xUtils and turns the raw string response into a `ResultInfo`
 * subclass handed to a `CallBack`, together with the caller's tag. The constructor captures the
 * params, callback, target class and tag. `get`, `post` and `put` all go through `sendReq`, which
 * sets the timeout and fixed headers and then registers this object as the xUtils callback.
 * Success parses the body and sets `httpCode` to 200. Errors build an empty instance of
 * `resultCls` carrying code -2 and the exception message. Both paths first empty the
 * compressed-image directory.
 */
package cn.tornerio.libs.http.xutilsHttp;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.utils.DeviceUuidFactory;
import cn.tornerio.libs.utils.FileUtill;
import cn.tornerio.libs.utils.GsonUtil;
import cn.tornerio.libs.utils.MyLog;
import cn.tornerio.libs.utils.VersionInfo;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XutilsBaseHttp implements Callback.CommonCallback<String> {

    private CallBack callback;
    private Class<? extends ResultInfo> resultCls;
    private Object tag;
    private RequestParams params;
    /**
     * Connect timeout in milliseconds: 20000 means 20 seconds.
     */
    private static final int TIMEOUT = 20000;

    /**
     * 每次发起新请求会重新new一个 XutilsBaseHttp 对象
     *
     * @param params    请求类
     * @param callback  结果回调
     * @param resultCls 解析的实体类
     * @param tag       多请求时的标识
     */
    public XutilsBaseHttp(RequestParams params, CallBack callback, Class<? extends ResultInfo> resultCls, Object tag) {
        this.params = params;
        this.callback = callback;
        this.resultCls = resultCls;
        this.tag = tag;
    }

    /**
     * get请求
     */
    public void get() {
        sendReq(HttpMethod.GET);
    }

    /**
     * post 请求
     */
    public void post() {
        sendReq(HttpMethod.POST);
    }

    /**
     * put 请求
     */
    public void put() {
        sendReq(HttpMethod.PUT);
    }

    /**
     * Headers are added to the shared `params` on each call, and the request is queued with this
     * object as its callback, so `onSuccess` or `onError` of this instance receives the outcome.
     */
    private void sendReq(HttpMethod method) {
        params.setConnectTimeout(TIMEOUT); // 超时时间
        params.addHeader("xx-businesstype", "2");
        params.addHeader("xx-version", VersionInfo.getVersionName(APP.getApplication()));
        params.addHeader("xx-channeltype", "4");
        params.addHeader("x-access-uniqueid", DeviceUuidFactory.getEncryptDeviceId());
        x.http().request(method, params, this);
        // Logs the URI after the request has been handed to xUtils, at error level through
        // `MyLog`.
        MyLog.e("xutil>>>>>>>>>>>>>>>>" + params.getUri());
    }


    @Override
    public void onSuccess(String result) {
        deleteImageFile();//清除上次发送的压缩照片
        // The body is trimmed before Gson parses it into `resultCls`, and the result's `httpCode`
        // is then set to 200.
        ResultInfo resultInfo = GsonUtil.GsonToBean(result.trim(), resultCls); // 解析
        resultInfo.httpCode = 200; // 请求成功
        // The tag is passed back unchanged so one callback can tell concurrent requests apart.
        if (callback != null)
            callback.onRequested(resultInfo, tag);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        MyLog.e("xutil>>>>>>>>>>>>>>>>" + ex.getMessage());
        deleteImageFile();//清除上次发送的压缩照片
        ResultInfo resultInfo = null;
        try {
            // `newInstance` needs an accessible no-arg constructor on `resultCls`; if it throws,
            // the trace is printed and `resultInfo` stays null, so the callback receives null.
            resultInfo = resultCls.newInstance();
            resultInfo.setFailInfo(-2, ex.getMessage());// 请求失败信息
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onRequested(resultInfo, tag);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }


    /**
     * 删除压缩照片
     */
    public static void deleteImageFile() {
        // Deletes only the direct entries of the compress directory, and the result of each
        // `delete` is ignored; `listFiles` returns null when the path is not a readable directory,
        // which the check skips.
        File pictureDir = new File(FileUtill.getFileCompressPath());
        if (pictureDir.exists()) {
            File[] compressArr = pictureDir.listFiles();
            if (compressArr != null && compressArr.length > 0) {
                for (int j = 0; j < compressArr.length; j++) {
                    compressArr[j].delete();
                }
            }
        }
    }
}
