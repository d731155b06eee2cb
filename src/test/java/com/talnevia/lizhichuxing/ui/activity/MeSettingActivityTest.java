/*
 * Covers the settings and about screens for a logged-in user: cache size and clearing, the rows
 * that navigate, logout, and the service call. Navigation is checked by the route last built.
 * Logout and the call are checked by the intent last started.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.NavigationLog.lastPath;
import static com.talnevia.lizhichuxing.Ui.dialog;
import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.text;
import static com.talnevia.lizhichuxing.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class MeSettingActivityTest extends MeScreens {

    @Test
    public void cacheSizeShowsAndClearsRowsOpenTheirScreensAndLogoutOpensLoginInANewTask() throws Exception {
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/1.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3072 bytes show as 3072 / 1024 = 3.0KB; after clearing, the row reads 0.0KB and the
            // file is gone.
            out.write(new byte[3072]);
        }
        MeSettingActivity settings = open("/activity/MeSettingActivity");
        assertEquals("3.0KB", text(settings, R.id.tv_cache));
        tap(settings, R.id.rl_cache);
        assertEquals("缓存已清理", toast());
        assertEquals("0.0KB", text(settings, R.id.tv_cache));
        assertFalse(cached.exists());

        // rows and screens pair up by index, so both arrays must keep the same length and order;
        // each tap must leave the matching route as the last one built.
        int[] rows = {R.id.rl_about_me, R.id.rl_notice, R.id.rl_account, R.id.ll_user_agree, R.id.ll_hide_policy};
        String[] screens = {"MeAboutMe", "MeNotice", "MeAccount", "UserAgreement", "HidePolicy"};
        for (int i = 0; i < rows.length; i++) {
            tap(settings, rows[i]);
            assertEquals("/activity/" + screens[i] + "Activity", lastPath());
        }

        tap(settings, R.id.tv_out);
        Intent login = lastStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only these two flags are masked out and compared, so other flags on the intent don't
        // matter; together they start login in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(TextUtils.isEmpty(UserManager.getInstance().getToken()));
    }

    @Test
    public void theServiceCallIsPlacedWithTheCallPermissionAlone() {
        MeSettingActivity settings = open("/activity/MeSettingActivity");
        // Only the call permission is granted, and the call intent must still be started.
        grant(Manifest.permission.CALL_PHONE); // the microphone is not allowed
        tap(settings, R.id.rl_service);
        tap(dialog().findViewById(R.id.tv_call));
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:123456", call.getDataString()); // the hotline that about shows
    }

    @Test
    public void aboutShowsTheVersionNameAndTheHotline() {
        MeAboutMeActivity about = open("/activity/MeAboutMeActivity");
        assertEquals("示例应用 V1.0", text(about, R.id.tv_version));
        assertEquals("客服热线    123456", text(about, R.id.tv_service));
    }
}
