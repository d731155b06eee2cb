/*
 * Checks the notification switch against the stub server. The switch's state is read from the
 * drawable its background was created from, and the server's state from a fresh car-notice
 * request. Turning it on needs a device bound to the user first; without one, the server refuses
 * and the switch stays off.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.StubServer.fetch;
import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.CarMessageNoticeBean;
import com.talnevia.lizhichuxing.http.ApiClient;

import org.junit.Test;

public class MeNoticeActivityTest extends MeScreens {

    /**
     * Robolectric records the resource id a drawable was created from, which tells the open and
     * closed icons apart.
     */
    private static int icon(MeNoticeActivity notice) {
        return shadowOf(notice.findViewById(R.id.iv_is_open_notice).getBackground()).getCreatedFromResId();
    }

    private int serverState() {
        CarMessageNoticeBean bean = fetch(s -> ApiClient.getInstance().requestCarNotice(s, user.getData().getId()));
        return bean.getData().getObjStatus();
    }

    @Test
    public void theSwitchShowsTheServerStateAndTogglesIt() {
        int id = user.getData().getId();
        BaseBean bound = fetch(s -> ApiClient.getInstance().bindDevice(s, id, "DEV" + id, "100"));
        assertEquals(200, bound.getCode());
        MeNoticeActivity notice = open("/activity/MeNoticeActivity");
        // Waits for a background before icon is called, since icon reads the drawable's shadow and
        // cannot do so without one.
        Ui.waitFor(() -> notice.findViewById(R.id.iv_is_open_notice).getBackground() != null);
        assertEquals(R.drawable.ic_close_notice, icon(notice));

        tap(notice, R.id.rl_is_open_notice);
        Ui.waitFor(() -> icon(notice) == R.drawable.ic_open_notice);
        assertEquals(1, serverState());
        // A successful turn-on posts an event tagged 18, the latest recorded; the refused turn-on
        // in the other test must post none.
        assertEquals(Integer.valueOf(18), events.get(events.size() - 1));

        tap(notice, R.id.rl_is_open_notice);
        Ui.waitFor(() -> icon(notice) == R.drawable.ic_close_notice);
        assertEquals(0, serverState());
    }

    @Test
    public void turningOnWithoutBoundHardwareIsRefusedWithTheServersMessage() {
        MeNoticeActivity notice = open("/activity/MeNoticeActivity");
        Ui.waitFor(() -> notice.findViewById(R.id.iv_is_open_notice).getBackground() != null);
        tap(notice, R.id.rl_is_open_notice);
        Ui.waitFor(() -> "请先绑定智能硬件".equals(toast()));
        assertFalse(events.contains(18));
        assertEquals(R.drawable.ic_close_notice, icon(notice));
    }
}
