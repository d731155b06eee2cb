/*
 * Checks UserManager against a login stored as JSON under the key user in the preferences file
 * user. Values written through one setter name must read back under another.
 * interceptIfNotLoggedIn must let a stored token through, and once that file is cleared it must
 * report the interception and start LoginActivity.
 */
package com.talnevia.lizhichuxing.utils.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.ui.activity.LoginActivity;
import com.talnevia.lizhichuxing.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * The login is shaped like a server reply, with the user fields under data. The token t7 and
     * the id 7 are never set below, so their final checks show that the other writes leave them
     * alone.
     */
    private static final String LOGIN = "{\"success\":true,\"code\":200,\"data\":{\"id\":7,\"token\":\"t7\","
            + "\"mobile\":\"13700000007\",\"name\":\"n\",\"imgurl\":\"files/1/a.png\",\"deviceNumber\":\"D7\",\"privacyPassword\":\"111111\"}}";

    @Test
    public void everyNameOfOneValueReadsAndWritesTheStoredLogin() {
        SpUtils.putString("user", "user", LOGIN);
        UserManager user = UserManager.getInstance();
        assertEquals("n", user.getNickname());
        assertEquals("files/1/a.png", user.getAvatar());

        user.setUserName("m");
        user.setAvatarLocalPath("files/2/b.png");
        user.setPayPassword("222222");
        // An empty device code must replace D7 rather than be skipped, as the empty
        // getDeviceNumber check below requires.
        user.setDeviceCode("");
        assertEquals("m", user.getNickName());
        assertEquals("files/2/b.png", user.getAvatarPath());
        assertEquals("222222", user.getSeekCarPassword());
        assertEquals("222222", user.getPrivacyPassword());
        assertEquals("", user.getDeviceNumber());
        assertEquals("t7", user.getToken());
        assertEquals(7, user.getUserId());
    }

    @Test
    public void interceptIfNotLoggedInOpensLoginOnlyWithoutAToken() {
        SpUtils.putString("user", "user", LOGIN);
        assertFalse(UserManager.interceptIfNotLoggedIn());

        SpUtils.clearPreferences("user");
        assertTrue(UserManager.interceptIfNotLoggedIn());
        Application app = RuntimeEnvironment.getApplication();
        // Waits until an activity start is recorded on the application before reading which
        // activity it was.
        Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
