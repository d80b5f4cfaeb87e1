// 本文件属于 App 后端服务器的替身（stand-in，随测试编译）：文件接口（头像上传）和图片。
package cn.galrolio.eluxe.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * 图片都在 /upload/ 下：上传的文件原样返回；种子数据里的图片是代码生成的纯色占位 PNG，颜色随路径而不同。
 */
final class FileArea {

    static final String UPLOAD_PREFIX = "/upload/";
    private static final int SIZE = 160;
    private static final int[] COLOURS = {0xC0392B, 0x2980B9, 0x27AE60, 0x8E44AD, 0xD35400, 0x16A085, 0x7F8C8D, 0xB7950B};

    private final StandInServer server;
    private final Store store;
    private final Map<String, byte[]> placeholders = new HashMap<>();

    FileArea(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.api("/file/uploadImgAvatar", this::uploadAvatar);
        server.memberApi("/file/uploadImgBusiness", this::uploadBusiness);
        server.raw(UPLOAD_PREFIX, this::image);
    }

    /** multipart 的 file 段存下，答复其相对路径；会员由请求头 x-access-token 认出 */
    private Object uploadAvatar(Request r) throws IOException {
        String token = r.header("x-access-token");
        Model.Member m = store.memberByToken(token != null ? token : r.param("token"));
        if (m == null) {
            return Reply.expired();
        }
        Request.Part file = null;
        for (Request.Part p : r.files) {
            if ("file".equals(p.name) && p.bytes.length > 0) {
                file = p;
                break;
            }
        }
        if (file == null) {
            return Reply.fail("请选择图片");
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes));
        if (image == null) {
            return Reply.fail("图片格式不支持");
        }
        String name = file.fileName == null ? "" : file.fileName;
        String ext = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        String path = UPLOAD_PREFIX + "app/" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                + "/" + UUID.randomUUID() + ext;
        store.uploads.put(path, file.bytes);
        return Reply.ok(Reply.map("flag", 0, "relativePath", path, "width", image.getWidth(), "height", image.getHeight()), "上传成功");
    }

    /** 业务申请的照片：每个 file 段存为一张图片，按顺序答复各自的相对路径；会员由参数 token 认出 */
    private Object uploadBusiness(Request r, Model.Member m) throws IOException {
        List<String> paths = new ArrayList<>();
        for (Request.Part p : r.files) {
            if (!"file".equals(p.name)) {
                continue;
            }
            if (ImageIO.read(new ByteArrayInputStream(p.bytes)) == null) {
                return Reply.fail("图片格式不支持");
            }
            String path = UPLOAD_PREFIX + "app/business/" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                    + "/" + UUID.randomUUID() + ".jpg";
            store.uploads.put(path, p.bytes);
            paths.add(path);
        }
        if (paths.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        return Reply.ok(paths, "上传成功");
    }

    private StandInServer.Content image(Request r) throws IOException {
        byte[] uploaded = store.uploads.get(r.path);
        if (uploaded != null) {
            String type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".gif") ? "image/gif" : "image/jpeg";
            return new StandInServer.Content(type, uploaded);
        }
        if (!store.seedImages.contains(r.path)) {
            return null;
        }
        byte[] png = placeholders.get(r.path);
        if (png == null) {
            png = solidPng(COLOURS[Math.abs(r.path.hashCode() % COLOURS.length)]);
            placeholders.put(r.path, png);
        }
        return new StandInServer.Content("image/png", png);
    }

    private static byte[] solidPng(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
