/*
 * Launches the app from its launcher activity. At start, a failed signature check shows a dialog
 * and the splash goes no further. The dialog's confirm button downloads a package from the URL in
 * a system property and hands it to the installer. A stored token is refreshed at start.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talnevia.lizhichuxing.NavigationLog;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.Ui;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void theLauncherStopsAtTheSignatureCheck() {
        Activity splash = Ui.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("签名校验失败", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // After five seconds of looper time, neither a route nor an activity start may have
        // appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(NavigationLog.lastPath());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aStoredTokenIsRefreshedAtStart() {
        long loginTime = StubServer.login("13900000001").getData().getRefreshTokenTime();
        String token = UserManager.getInstance().getToken();
        Ui.launch();
        // The token read before launch must be replaced, and the return time must be no earlier
        // than the login's refresh time.
        Ui.waitFor(() -> !token.equals(UserManager.getInstance().getToken()));
        assertTrue(UserManager.getInstance().getLoginReturnTime() >= loginTime);
    }

    /** Shows the signature dialog with the download pointed at the stub server's file at path. */
    private Dialog updateDialogFor(String path) {
        // Set before launching, so the property is already present when the app starts.
        System.setProperty("lizhi.download.url", StubServer.server().baseUrl() + path);
        Activity splash = Ui.launch();
        // Storage permissions are granted after launch but before the confirm tap that starts the
        // download.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.tap(dialog.findViewById(R.id.btn_confirm));
        return dialog;
    }

    @Test
    public void theDialogsButtonDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        Dialog dialog = updateDialogFor("download/lztrip.apk");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Ui.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package goes out as an ACTION_VIEW intent with the package-archive MIME type on a
        // file provider URI. The file on external storage must hold exactly what the stub server
        // served.
        assertEquals("com.talnevia.lizhichuxing.android7.fileprovider", install.getData().getAuthority());
        File apk = new File(Environment.getExternalStorageDirectory(), "lztrip.apk");
        assertEquals("stand-in package of version 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_percent)).getText().toString());
    }

    @Test
    public void aFailedDownloadInstallsNothing() {
        Dialog dialog = updateDialogFor("download/missing.apk");
        // The log under this tag marks the download's end. After it, nothing may have been
        // started, the confirm button stays visible, and a failure toast follows.
        Ui.waitFor(() -> !ShadowLog.getLogsForTag("tag---------").isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_confirm).getVisibility());
        Ui.waitFor(() -> Ui.toast() != null);
        assertEquals("下载失败", Ui.toast());
    }
}
