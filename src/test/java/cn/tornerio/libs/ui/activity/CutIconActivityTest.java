/*
 * Tests the gallery pick flow of CutIconActivity through a small subclass that records the path
 * handed to onIconCut. pickFromGallery starts the pick, checks the request, registers a few
 * picture bytes under the gallery URI in the shadow content resolver and then delivers the
 * gallery's result. The first test follows the plain path to a copied file. The second test
 * registers a crop activity and follows the detour through the crop request, and it also checks
 * that a cancelled pick reaches nothing.
 */
package cn.tornerio.libs.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import cn.galrolio.eluxe.client.AppTest;

/** 选图：相册返回的图片复制成本地文件，有裁剪程序时先裁剪，本地路径交给 onIconCut */
public class CutIconActivityTest extends AppTest {

    /**
     * The subclass only records its argument, so cut stays null until onIconCut is called.
     */
    public static class Picker extends CutIconActivity {
        String cut;

        @Override
        protected void onIconCut(String path) {
            cut = path;
        }
    }

    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
    private static final Uri GALLERY_ITEM = Uri.parse("content://media/external/images/media/7");

    /** 相册选图，相册交回 GALLERY_ITEM（或取消） */
    private Picker pickFromGallery(int result) {
        Picker picker = Robolectric.buildActivity(Picker.class).setup().get();
        picker.albumImg();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The stream is registered before the result is delivered because the activity reads the
        // picked content while it handles the result; the order must stay this way.
        shadowOf(picker.getContentResolver()).registerInputStream(GALLERY_ITEM, new ByteArrayInputStream(PICTURE));
        shadowOf(picker).receiveResult(pick, result, new Intent().setData(GALLERY_ITEM));
        return picker;
    }

    @Test
    public void aGalleryPictureReachesOnIconCutAsALocalFile() throws Exception {
        File file = new File(pickFromGallery(Activity.RESULT_OK).cut);
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), file.getParentFile());
        assertArrayEquals(PICTURE, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void withACropAppThePictureIsCroppedFirstAndACancelledPickGivesNothing() throws Exception {
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        crop.addDataScheme("content");
        ComponentName cropper = new ComponentName("com.android.gallery3d", "com.android.gallery3d.CropActivity");
        // The activity and its filter together make a crop intent on content image URIs
        // resolvable, and that is what makes the activity start cropping instead of passing the
        // copy straight on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cropper);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cropper, crop);

        Picker picker = pickFromGallery(Activity.RESULT_OK);
        // With a crop app present, the pick alone must not reach onIconCut.
        assertNull(picker.cut);
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(300, request.getIntExtra("outputX", 0));
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("cn.galrolio.eluxe.client.fileprovider", output.getAuthority());
        // The crop result carries no data, so the path must come from the file the activity named
        // in EXTRA_OUTPUT; the next check compares its name with the output URI's last segment.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(output.getLastPathSegment(), new File(picker.cut).getName());
        assertTrue(picker.cut.startsWith(picker.appImgDir + "/cut_"));

        // A fresh picker whose pick is cancelled must leave cut null.
        assertNull(pickFromGallery(Activity.RESULT_CANCELED).cut);
    }
}
