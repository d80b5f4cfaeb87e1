package cn.tornerio.libs.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.server.Model;
import cn.tornerio.libs.ui.dialog.UpdateDialog;

public class UpdateTest extends AppTest {

    private Model.Version added;

    @After
    public void removeVersion() {
        server.store.data.versions.remove(added);
    }

    private void publish(int versionCode, int forced, String path) {
        added = new Model.Version();
        added.type = 4;
        added.softName = "eluxe";
        added.versionName = "1.0." + versionCode;
        added.versionCode = versionCode;
        added.downloadPath = path;
        added.forcedToUpdate = forced;
        added.updateDescription = "新版本说明";
        server.store.data.versions.add(added);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        publish(10, 0, "/download/eluxe-1.0.10.apk");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(UpdateDialog.class) != null);
        shown(UpdateDialog.class).findViewById(R.id.btnUpdate).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
    }
}
