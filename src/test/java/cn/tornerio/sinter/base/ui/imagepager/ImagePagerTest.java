/*
 * Tests ImagePagerActivity on images served by the test server. open starts the pager at the
 * second of two URLs and finds that page's fragment. touch simulates a tap or a long press by how
 * long the main looper is idled between down and up. Long press opens an ItemDialog whose first
 * item saves the original image bytes, or fails when storage is unmounted, and a short tap
 * finishes the activity. A separate test checks that GlideAdaptiveTransform gives one image two
 * different widths when requested at two widths.
 */
package cn.tornerio.sinter.base.ui.imagepager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.tornerio.libs.ui.dialog.ItemDialog;
import cn.tornerio.sinter.base.utils.GlideAdaptiveTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;


/** 全屏看图：ImagePagerActivity 分页显示替身提供的图片，单击关闭，长按下载或分享；图片按给定宽度缩放 */
public class ImagePagerTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storageReady() throws Exception {
        // Storage is mounted before every test; the failure test unmounts it later, only after the
        // image has loaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** 打开第二张图，返回显示它的页 */
    private ImageDetailFragment open(String first, String second) {
        // image_index 1 selects the second URL. The pager can also hold fragments for other pages,
        // so the loop picks the one whose url argument ends with the second path.
        Intent intent = new Intent(app, ImagePagerActivity.class).putExtra("image_urls", new String[]{first, second})
                .putExtra("image_index", 1);
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageDetailFragment && f.getArguments().getString("url").endsWith(second)) {
                return (ImageDetailFragment) f;
            }
        }
        return null;
    }

    private static void touch(View view, long pressMillis) {
        // Down and up share one down time. Idling for pressMillis lets the long-press callback
        // fire when pressMillis passes the long-press timeout; a shorter press such as 50 ms
        // counts as a tap. The second idle then runs the click work that was posted.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(pressMillis, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop stops when read returns 0 or -1, and the stream is closed after the last read.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void theSecondImageShowsLongPressSavesItAndATapCloses() throws Exception {
        ImageDetailFragment page = open("/upload/app/class/bags.png", "/upload/app/class/watches.png");
        ImageView image = page.getView().findViewById(R.id.image);
        // The image loads asynchronously, so the test waits until a drawable is set before it
        // checks the loading view or touches the image.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, page.getView().findViewById(R.id.loading).getVisibility());

        // The press lasts 100 ms longer than the long-press timeout, so it must open the menu
        // rather than count as a tap.
        touch(image, ViewConfiguration.getLongPressTimeout() + 100);
        ItemDialog menu = (ItemDialog) page.getFragmentManager().findFragmentByTag("ImageDialog");
        ListView items = menu.getDialog().findViewById(R.id.dialog_list_lv);
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("下载", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("分享", ((TextView) items.getChildAt(1)).getText().toString());
        // Clicking item 0 ("下载") starts the save, and the following idle runs it to its toast.
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // The test takes saved[0] as the new file, so the camera directory is expected to hold
        // only this one file.
        File[] saved = new File(ImageDetailFragment.cameraPath()).listFiles();
        // The name must be IMG_, eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        // 存下的是替身发来的原图，并请媒体库收录
        assertArrayEquals(read(new URL(server.baseUrl() + "/upload/app/class/watches.png").openStream()),
                read(new FileInputStream(saved[0])));
        assertEquals(Uri.fromFile(saved[0]), shadowOf(app).getBroadcastIntents().get(0).getData());

        // A 50 ms press is well under the long-press timeout, so it counts as a tap and closes the
        // pager.
        touch(image, 50);
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void withoutMountedStorageSavingFails() {
        ImageDetailFragment page = open("/upload/app/class/bags.png", "/upload/app/class/watches.png");
        ImageView image = page.getView().findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        // Storage is unmounted only after loading, so only the save is affected.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        touch(image, ViewConfiguration.getLongPressTimeout() + 100);
        ListView items = ((ItemDialog) page.getFragmentManager().findFragmentByTag("ImageDialog")).getDialog().findViewById(R.id.dialog_list_lv);
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
    }

    /** 同一张图按两个宽度缩放，各得各的宽 */
    @Test
    public void oneImageScaledToTwoWidthsKeepsBoth() {
        List<Integer> widths = new ArrayList<>();
        for (int width : new int[]{100, 200}) {
            // The size is recorded before each request, so waitFor waits for that request's own
            // callback and the two loads run one after the other.
            int loaded = widths.size();
            Glide.with(app).load(server.baseUrl() + "/upload/app/class/bags.png").asBitmap()
                    .transform(new GlideAdaptiveTransform(app, width)).into(new SimpleTarget<Bitmap>(50, 50) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            widths.add(bitmap.getWidth());
                        }
                    });
            waitFor(() -> widths.size() > loaded);
        }
        // Order matters: the 100 result must arrive first and the 200 result second.
        assertEquals(Arrays.asList(100, 200), widths);
    }
}
