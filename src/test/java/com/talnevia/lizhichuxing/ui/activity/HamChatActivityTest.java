/*
 * Robolectric tests for the chat home screen. A local IM service starts before each test and stops
 * after it. Users, online status, follows and HAM codes are set up through the stub server's API,
 * and IM messages through the service. The tests then drive the screen and check the online-user
 * grid and its paging, the fan and follow counters, the history contacts and their swipe delete,
 * and the leave dialog with the offline and time-spent reports that leaving sends.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.Ui.text;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.api;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.shown;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.rowText;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.open;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.user;
import static com.talnevia.lizhichuxing.ui.activity.ChatTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonElement;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.adapter.HamContactAdapter;
import com.talnevia.lizhichuxing.adapter.HamRandomAdapter;
import com.talnevia.lizhichuxing.bean.HamRandomResponseBean;
import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.youme.imservice.ImService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HamChatActivityTest {

    /**
     * A fresh IM service for each test; stop() shuts it down after the screens are gone.
     */
    private ImService im;

    @Before
    public void startIm() throws IOException {
        im = ImService.start();
    }

    @After
    public void stop() {
        // Screens are destroyed before the IM service stops, so no open screen is left using a
        // stopped service.
        ChatTests.destroyAll();
        im.stop();
    }

    @Test
    public void showsMeMyCountsAndFiveOnlineUsersThenTheNextFive() {
        // The user is logged in first only to learn its id. It logs in again below so that it is
        // the last login and so the app's user.
        int me = user("13710000000").getId();
        int fan = 0;
        // Mobiles 13710000001 to 13710000006 go online. fan ends up holding the id of 13710000006.
        for (int i = 1; i <= 6; i++) {
            LoginBean.DataBean other = user("1371000000" + i);
            api(other.getToken(), "lizhi/user/UpdateStatus?status=1", null);
            fan = other.getId();
        }
        // 13710000006 follows me, giving 粉丝：1.
        api(user("13710000006").getToken(), "lizhi/fans/create?careId=" + me, null);
        LoginBean.DataBean my = user("13710000000");
        api(my.getToken(), "lizhi/fans/create?careId=" + fan, null);
        String hamCode = api(my.getToken(), "lizhi/user/setHamcode?location=hz", null)
                .getAsJsonObject("data").get("hamCode").getAsString();
        // The code the server returned is saved so the home screen can show it as " · " plus the
        // code.
        UserManager.getInstance().saveHamCode(hamCode);
        // A message from me to me makes the one history contact checked at the end of the test.
        im.sendText(String.valueOf(me), String.valueOf(me), "自言自语");

        HamChatActivity home = open("/activity/HamChatActivity");
        RecyclerView grid = home.findViewById(R.id.recyclerView_random);
        // The grid shows a page of five online users.
        waitFor(() -> grid.getAdapter().getItemCount() == 5 && text(home, R.id.tv_etc).equals("粉丝：1")
                && text(home, R.id.tv_attention).equals("关注：1"));
        assertEquals(my.getName(), text(home, R.id.tv_name));
        assertEquals(" · " + hamCode, text(home, R.id.tv_ham_num));
        // The test checks for at least six, not exactly six, because the count covers every user
        // the stub server has online, not only the six set here.
        assertTrue(Integer.parseInt(text(home, R.id.tv_online).replace("HAMer在线：", "")) >= 6);
        List<Integer> firstFive = ids(grid);
        // The random button loads the next page, which shares no user with the first.
        Ui.tap(home.findViewById(R.id.tv_random));
        waitFor(() -> !ids(grid).equals(firstFive));
        for (int id : ids(grid)) {
            assertFalse(firstFive.contains(id));
        }
        // Tapping on, up to 20 times, until the pages wrap back to the first. Each round waits for
        // the grid to change. The bound keeps a paging that never wraps from looping forever; in
        // that case the assertion below fails.
        for (int i = 0; i < 20 && !ids(grid).equals(firstFive); i++) { // past the last page: the first again
            List<Integer> shown = ids(grid);
            Ui.tap(home.findViewById(R.id.tv_random));
            waitFor(() -> !ids(grid).equals(shown));
        }
        assertEquals(firstFive, ids(grid));
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // A grid cell opens a chat with that user. The intent carries the id, the home as
        // FROMWHERE and a history message list.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ids(grid).get(0).intValue(), chat.getIntExtra("ID", 0));
        assertEquals("HamChatActivity", chat.getStringExtra("FROMWHERE"));
        assertTrue(chat.hasExtra("historyMsgList"));

        RecyclerView contacts = home.findViewById(R.id.recyclerView_history_contact);
        waitFor(() -> ((HamContactAdapter) contacts.getAdapter()).getData().size() == 1 && contact(contacts) != null);
        // Tapping the self-chat contact only shows a toast; no chat is opened.
        contact(contacts).getSurfaceView().performClick();
        assertEquals("不能与自己聊天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsShowWhoTalkedOpenTheirChatWithWhatTheySaidAndSwipeDeletes() throws InterruptedException {
        // The stranger and the peer are logged in only for their ids. 13710000021 logs in last and
        // is the app's user.
        String stranger = String.valueOf(user("13710000022").getId());
        String peer = String.valueOf(user("13710000020").getId());
        String me = String.valueOf(user("13710000021").getId());
        // The peer gets a nickname and JSON extras holding a HAM code. The stranger's name is just
        // its own id, with no extras.
        im.setProfile(peer, "老王", "{\"hamCode\":\"H520\",\"imgurl\":\"\"}", false);
        im.setProfile(stranger, stranger, "", false);
        im.sendText(peer, me, "你好");

        HamChatActivity home = open("/activity/HamChatActivity");
        RecyclerView contacts = home.findViewById(R.id.recyclerView_history_contact);
        HamContactAdapter adapter = (HamContactAdapter) contacts.getAdapter();
        waitFor(() -> adapter.getData().size() == 1 && contact(contacts) != null);
        // The row shows the profile's name, the HAM code in brackets, an offline tag and a time in
        // HH:mm.
        assertEquals("老王", rowText(contacts, 0, R.id.tv_name));
        assertEquals("(H520)", rowText(contacts, 0, R.id.tv_ham_num));
        assertEquals("[离线]", rowText(contacts, 0, R.id.tv_online_status));
        assertTrue(rowText(contacts, 0, R.id.tv_time).matches("\\d\\d:\\d\\d"));

        // The click goes to the SwipeLayout's surface view, the part that is not the hidden delete
        // button.
        contact(contacts).getSurfaceView().performClick();
        HamChatSessionActivity session = shown();
        RecyclerView rows = session.findViewById(R.id.rv_chat_list);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("你好", rowText(rows, 0, R.id.chat_item_content_text));
        assertEquals("老王(离线)", text(session, R.id.tv_title));
        // The row object is kept so the test can tell a reloaded row from the old one by identity.
        Object shownBefore = adapter.getData().get(0);
        session.onBackPressed();

        // back reloads the contacts: the row comes back as a new one
        waitFor(() -> adapter.getData().size() == 1 && adapter.getData().get(0) != shownBefore && contact(contacts) != null);
        // The delete button inside the swiped row.
        contact(contacts).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> adapter.getData().isEmpty() && contacts.getChildCount() == 1);
        Thread.sleep(500); // the reloads still under way bring back no row
        waitFor(() -> adapter.getData().isEmpty());

        // a contact with no name of its own, no HAM code and no time takes over 老王's old row
        im.sendText(stranger, me, "在吗");
        // The next message from the stranger makes it the only contact again.
        waitFor(() -> adapter.getData().size() == 1 && contact(contacts) != null);
        assertEquals(stranger, adapter.getData().get(0).getUserID());
        // Its row shows an empty name even though its profile name is its id, and it shows no HAM
        // code and no time.
        assertEquals("", rowText(contacts, 0, R.id.tv_name));
        assertEquals("", rowText(contacts, 0, R.id.tv_ham_num));
        assertEquals("", rowText(contacts, 0, R.id.tv_time));
    }

    @Test
    public void theOnlineUsersGoWhenTheyAllLeave() {
        // Every mobile that got an SMS appears in the server log as "SMS <mobile> ...". Each
        // distinct one is logged in and set offline, so the user set online below is the only one.
        for (String mobile : StubServer.server().log().stream().filter(l -> l.startsWith("SMS "))
                .map(l -> l.split(" ")[1]).distinct().toArray(String[]::new)) { // nobody else online
            api(user(mobile).getToken(), "lizhi/user/UpdateStatus?status=0", null);
        }
        String other = user("13710000032").getToken();
        api(other, "lizhi/user/UpdateStatus?status=1", null);
        // 13710000033 logs in last and becomes the app's user. The grid then lists the one user
        // who went online.
        user("13710000033");
        HamChatActivity home = open("/activity/HamChatActivity");
        RecyclerView grid = home.findViewById(R.id.recyclerView_random);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);

        api(other, "lizhi/user/UpdateStatus?status=0", null);
        // The controller at index 0 is the home, the first screen this test started. Pausing and
        // resuming it reloads page one.
        ChatTests.started.get(0).pause().resume(); // back on the screen: page one again
        // With nobody online, both the count and the grid drop to zero.
        waitFor(() -> text(home, R.id.tv_online).equals("HAMer在线：0"));
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void backAsksBeforeLeavingAndLeavingReportsOfflineAndTheTimeSpent() {
        String other = user("13710000030").getToken();
        int me = user("13710000031").getId();
        HamChatActivity home = open("/activity/HamChatActivity");
        // Opening the home puts me online, as another user's online list shows.
        waitFor(() -> onlineIds(other).contains(me));

        home.onBackPressed();
        // In this dialog tv_sure keeps the screen open, while tv_cancel below finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(home.isFinishing());

        // Destroying the screen reports me offline. It also logs "LOG <my id> A-01-01 <seconds or
        // count>" to the server.
        ChatTests.destroyAll();
        waitFor(() -> !onlineIds(other).contains(me)
                && StubServer.server().log().stream().anyMatch(l -> l.matches("LOG " + me + " A-01-01 \\d+")));
    }

    /** The first contact's row, once it is shown. */
    private static SwipeLayout contact(RecyclerView contacts) {
        // Returns null until the first row is bound and is a SwipeLayout, so the result can go
        // straight into waitFor conditions.
        RecyclerView.ViewHolder row = contacts.findViewHolderForAdapterPosition(0);
        return row != null && row.itemView instanceof SwipeLayout ? (SwipeLayout) row.itemView : null;
    }

    /**
     * The user ids in the grid adapter's data, in order. The tests compare pages by these lists.
     */
    private static List<Integer> ids(RecyclerView grid) {
        List<Integer> ids = new ArrayList<>();
        for (HamRandomResponseBean.DataBean.ListBean user : ((HamRandomAdapter) grid.getAdapter()).getData()) {
            ids.add(user.getId());
        }
        return ids;
    }

    private static List<Integer> onlineIds(String token) {
        List<Integer> ids = new ArrayList<>();
        // One POST for page 1 with a size of 1000, large enough to hold every user these tests put
        // online.
        for (JsonElement u : api(token, "lizhi/user/listUserOnline", "pageNumber=1&pageSize=1000")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            ids.add(u.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }
}
