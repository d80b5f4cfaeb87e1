// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：系统接口（版本检查、安装包下载、系统信息、推广信息上报）。
package cn.galrolio.eluxe.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 系统接口。版本答复即客户端 CheckVersionResult.Version，downloadUrl 指向替身提供的安装包。
 */
final class SystemArea {

    /** 推广信息上报的路径；App 把它发往另一台主机的这个路径 */
    static final String SPREAD_INFO_PATH = "/channelLog/appUploadSpreadInfo";

    private final StandInServer server;
    private final Store store;

    SystemArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("/version/getLatest", this::latestVersion);
        server.raw("/download/", this::download);
        server.api("/system/getSysInfoForJson", this::sysInfo);
        server.rootApi(SPREAD_INFO_PATH, this::spreadInfo);
        server.api(SPREAD_INFO_PATH, this::spreadInfo);
    }

    /** json 的 type（4 安卓）下版本号最大的版本 */
    private Object latestVersion(Request r) {
        int type = Request.num(r.json(), "type", 4);
        Model.Version latest = null;
        for (Model.Version v : store.data.versions) {
            if (v.type == type && (latest == null || v.versionCode > latest.versionCode)) {
                latest = v;
            }
        }
        if (latest == null) {
            return Reply.fail("暂无版本信息");
        }
        return Reply.ok(Reply.map("softName", latest.softName, "versionName", latest.versionName, "type", latest.type,
                "versionCode", latest.versionCode, "createTime", latest.createTime,
                "downloadUrl", server.baseUrl() + latest.downloadPath, "forcedToUpdate", latest.forcedToUpdate,
                "updateDescription", latest.updateDescription));
    }

    /** 版本的安装包：一个 zip 文件（不可安装），内含版本说明 */
    private StandInServer.Content download(Request r) throws IOException {
        for (Model.Version v : store.data.versions) {
            if (r.path.equals(v.downloadPath)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(bytes);
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write((v.softName + " " + v.versionName + " (" + v.versionCode + ")\n" + v.updateDescription)
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                // 不压缩的 64 KB 占位数据，安装包才不止一个读缓冲大，下载时有逐步的进度
                zip.setLevel(Deflater.NO_COMPRESSION);
                zip.putNextEntry(new ZipEntry("assets/filler.bin"));
                zip.write(new byte[64 * 1024]);
                zip.closeEntry();
                zip.close();
                return new StandInServer.Content("application/vnd.android.package-archive", bytes.toByteArray());
            }
        }
        return null;
    }

    /** 系统信息（HTML），按 infoType 分组 */
    private Object sysInfo(Request r) {
        int infoType = Request.num(r.json(), "infoType", 0);
        for (Model.SysInfo info : store.data.sysInfo) {
            if (info.infoType == infoType) {
                return Reply.ok(Reply.map("id", info.id, "infoType", info.infoType, "content", info.content));
            }
        }
        return Reply.fail("暂无相关信息");
    }

    /** 记下渠道、设备和位置（各为一个参数）；App 不读答复 */
    private Object spreadInfo(Request r) {
        store.spreadReports.add(new HashMap<>(r.params));
        return Reply.ok(null, "上报成功");
    }
}
