/*
 * Tests the update flow end to end. The test server publishes one Model.Version, MainActivity
 * fetches it and shows UpdateDialog, and the update button starts DownloadService, which the test
 * builds and runs itself. The downloaded file is then checked against a package signature before
 * an install intent is sent, and failures show UpdateFailDialog. One shared published record is
 * added only by the tests that need it and is removed after every test, so no test sees another's
 * version. waitFor polls until the asynchronous fetch or download has shown the expected dialog or
 * stopped.
 */
package cn.tornerio.libs.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.*;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.security.Permission;
import java.util.*;

import cn.galrolio.eluxe.client.AppTest;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.ui.activity.MainActivity;
import cn.galrolio.eluxe.client.ui.dialog.InsertPageDialog;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;
import cn.galrolio.eluxe.server.Model;
import cn.tornerio.libs.ui.dialog.*;
import cn.tornerio.libs.utils.VersionInfo;

/** 版本更新：MainActivity 向替身查最新版本，UpdateManager 提示、DownloadService 下载、VersionInfo 安装 */
public class UpdateTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * It is the same instance that unpublish removes, so every test that publishes must add this
     * object rather than a copy.
     */
    private final Model.Version published = new Model.Version();

    @Before
    public void allowDownloadAndInstall() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage and install-package permissions are granted up front so that download and
        // install run without a permission prompt.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @After
    public void unpublish() {
        // Tests that never add published leave the list unchanged here.
        server.store.data.versions.remove(published);
    }

    /**
     * Gives the first shown dialog of the given type that is still showing, or null; dialogs
     * already dismissed are skipped, so an earlier UpdateDialog does not count.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** 替身发布新版本（种子里的与应用同为 9），打开主界面直到它提示更新 */
    private ActivityController<MainActivity> offered(int versionCode, int forced, String path) {
        published.type = 4;
        // The version name is built from the code, so 10 gives 1.0.10, the number the first test
        // expects in the dialog title.
        published.versionName = "1.0." + versionCode;
        published.versionCode = versionCode;
        published.downloadPath = path;
        published.forcedToUpdate = forced;
        published.updateDescription = "修复已知问题";
        server.store.data.versions.add(published);
        // setup runs the activity through create, start and resume, which is where the version
        // fetch begins.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shown(UpdateDialog.class) != null);
        return main;
    }

    /** 按“更新”，像系统一样运行 DownloadService 到它停下；设备读下载文件得到的签名是应用自己的或另一个 */
    private void update(boolean signedByTheAppsKey) throws Exception {
        // The click is expected to start DownloadService, and its intent is taken from the
        // application's queue of started services a few lines below.
        shown(UpdateDialog.class).findViewById(R.id.btnUpdate).performClick();
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        info.versionCode = published.versionCode;
        info.signatures = signedByTheAppsKey ? app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SIGNATURES).signatures : new Signature[]{new Signature("0badc0de")};
        // When the app reads the archive info of the downloaded file, it gets this package with
        // either the app's own signatures or a single foreign one.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(VersionInfo.getVersionFilePath(), info);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The wait ends either when the service has stopped itself with no download running or
        // when a failure dialog appears, which covers both success and failure.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf() && !DownloadService.onDownloading
                || shown(UpdateFailDialog.class) != null);
        service.destroy();
    }

    private Intent installIntent() {
        // Each call consumes one started activity and skips any that are not VIEW, so a second
        // call returns null unless another install intent was started.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedWithProgressAndInstalled() throws Exception {
        offered(10, 0, "/download/eluxe-1.0.10.apk");
        assertEquals("哇，有新版本1.0.10可以下载啦！", ((TextView) shown(UpdateDialog.class).findViewById(R.id.tvTitle)).getText().toString());
        List<Integer> progress = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent.getIntExtra("progress", -1));
            }
        }, new IntentFilter(UpdateManager.VERSION_DOWNLOADING));
        update(true);

        // The test expects more than ten progress broadcasts, and the last one must be below 100.
        assertTrue(progress.toString(), progress.size() > 10 && progress.get(progress.size() - 1) < 100);
        // Every progress value must be strictly greater than the one before it, so a repeated
        // value fails.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.toString(), progress.get(i) > progress.get(i - 1));
        }
        assertNull(shown(DownloadDialog.class));
        Intent install = installIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // 经清单里的 FileProvider，file_paths 的 external 根
        assertEquals("content://cn.galrolio.eluxe.client.fileprovider/external/download/XTMPClient.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The queue is already drained, so this confirms that only one install intent was sent.
        assertNull(installIntent());
        // The check is that more than 64 KiB (65,536 bytes) was written to the version file.
        assertTrue(new File(VersionInfo.getVersionFilePath()).length() > 64 * 1024);
    }

    @Test
    public void aDownloadRestartedBySystemWithoutItsIntentStartsNothing() {
        // 进程被杀后系统重启粘性服务，不带 intent
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        // A null intent must not set the downloading flag.
        service.get().onStartCommand(null, 0, 1);
        assertFalse(DownloadService.onDownloading);
        service.destroy();
    }

    @Test
    public void theInstalledVersionOffersNothingAndTheLaunchPopUpFollows() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Reaching the launch pop-up shows that startup went past the update check without
        // offering anything.
        waitFor(() -> shown(InsertPageDialog.class) != null);
        assertNull(shown(UpdateDialog.class));
    }

    @Test
    public void anOptionalUpdateOfferedWithinTheDayWaitsAndTheLaunchDoesNotPutTheDayOff() {
        // The last offer time is 23 hours (82,800,000 ms) back, which is less than a day, so the
        // optional version 10 must not be offered yet.
        long offeredAt = System.currentTimeMillis() - 23 * 60 * 60 * 1000L;
        SinterPreferencesUtils.setUpdateTime(offeredAt);
        published.type = 4;
        published.versionCode = 10;
        server.store.data.versions.add(published);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shown(InsertPageDialog.class) != null);
        assertNull(shown(UpdateDialog.class));
        // offered again an hour later, a day after it was last offered
        assertEquals(offeredAt, SinterPreferencesUtils.getUpdateTime());
    }

    @Test
    public void aDownloadSignedByAnotherKeyIsDeletedAndRetryOffered() throws Exception {
        MainActivity activity = offered(10, 0, "/download/eluxe-1.0.10.apk").get();
        update(false);
        // With a foreign signature the downloaded file must be gone and no install must be
        // started.
        assertFalse(new File(VersionInfo.getVersionFilePath()).exists());
        assertNull(installIntent());
        // 不是强制更新：取消后应用照常运行
        shown(UpdateFailDialog.class).findViewById(R.id.lib_confirm_cencel).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aForcedUpdateNotInstalledIsOfferedAgainOnReturningToTheApp() throws Exception {
        ActivityController<MainActivity> main = offered(11, 1, "/download/eluxe-1.0.11.apk");
        update(true);
        assertNotNull(installIntent());
        // Coming back to the foreground through restart must run the update check again for a
        // forced update.
        main.pause().stop().restart().start().resume();
        waitFor(() -> shown(UpdateDialog.class) != null);
        // 装已下载的包，不再下载
        shown(UpdateDialog.class).findViewById(R.id.btnUpdate).performClick();
        assertNotNull(installIntent());
        // Pressing update this time must install the file already on disk, so no service may be
        // started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aFailedForcedDownloadCancelledClosesTheApp() throws Exception {
        // 替身上没有这个安装包
        MainActivity activity = offered(11, 1, "/missing/eluxe-1.0.11.apk").get();
        // A forced update hides the close button, so the only way out is to update.
        assertEquals(View.GONE, shown(UpdateDialog.class).findViewById(R.id.btnClose).getVisibility());
        update(true);
        UpdateFailDialog failed = shown(UpdateFailDialog.class);
        assertNull(shown(DownloadDialog.class));
        // The manager allows every permission check, so that installing it and the rest of the
        // test are not blocked, and turns System.exit into an exception that carries the status,
        // so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            failed.findViewById(R.id.lib_confirm_cencel).performClick();
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The manager is cleared in finally so later tests run without it, even when the
            // assertions fail.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // Besides exiting with status 0, the app must finish the activity and kill its own
        // process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
