/*
 * Robolectric tests for the follow list and the fan list, run against the stub server. Each test
 * creates and names users through the API and sets up follows. It then opens the chat home, either
 * reaching a list screen through the home's counters or opening it by route. The tests check the
 * letter-indexed rows, the chat intent a row starts, and that cancelling follows updates the list,
 * the server and the home's 关注 counter together. Every screen started through ChatTests is torn
 * down after each test.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.LoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CareListActivityTest {

    /**
     * Destroys every screen that ChatTests.shown started, so no activity from one test is still
     * running in the next.
     */
    @After
    public void stop() {
        ChatTests.destroyAll();
    }

    @Test
    public void followsShowAToZOpenAChatAndCancellingRemovesThemAndTellsTheChatHome() {
        // These three are logged in first only to get named. The follower below is logged in last,
        // which makes it the app's user.
        LoginBean.DataBean zhang = named("13710000050", "张三");
        LoginBean.DataBean li = named("13710000051", "李四");
        LoginBean.DataBean wang = named("13710000053", "王五");
        String me = user("13710000052").getToken();
        // The follower follows all three, so the home screen that opens next should read 关注：3.
        api(me, "lizhi/fans/create?careId=" + zhang.getId(), null);
        api(me, "lizhi/fans/create?careId=" + li.getId(), null);
        api(me, "lizhi/fans/create?careId=" + wang.getId(), null);
        HamChatActivity home = open("/activity/HamChatActivity");
        waitFor(() -> text(home, R.id.tv_attention).equals("关注：3"));
        Ui.tap(home.findViewById(R.id.tv_attention));
        CareListActivity cares = shown();

        RecyclerView list = rows(cares);
        // Six items for three follows: each name sits under its own letter header, with the "L"
        // header at 0. The names are at 1, 3 and 5, in the order 李四, 王五, 张三. The view holder check
        // waits until the last row is laid out, not just counted.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(5) != null);
        assertEquals("L", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("李四", rowText(list, 1, R.id.tv_name));
        assertEquals("王五", rowText(list, 3, R.id.tv_name));
        assertEquals("张三", rowText(list, 5, R.id.tv_name));

        // The chat button on 张三's row starts a chat that carries his id and this screen's name as
        // FROMWHERE.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_chat).performClick();
        Intent chat = shadowOf(cares).getNextStartedActivity();
        assertEquals(zhang.getId(), chat.getIntExtra("ID", 0));
        assertEquals("CareListActivity", chat.getStringExtra("FROMWHERE"));

        // two rows cancelled before either reply arrives
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel_care).performClick();
        // After both replies, two items are left: 张三 and the header above him. The home counter
        // falls from 3 to 1.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_cancel_care).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && text(home, R.id.tv_attention).equals("关注：1"));
        assertEquals("张三", rowText(list, 1, R.id.tv_name));
        // The server's own careList confirms that 张三 is the only follow left.
        assertEquals(zhang.getId(), api(me, "lizhi/fans/careList", null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("userId").getAsInt());

        // Cancelling the last follow empties the list, so the empty view shows and the counter
        // reaches 0.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel_care).performClick();
        waitFor(() -> cares.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE
                && text(home, R.id.tv_attention).equals("关注：0"));
    }

    /**
     * A fresh user has no fans yet, so the fan list shows its empty view and hides the indexable
     * list.
     */
    @Test
    public void fansShowTheEmptyViewOrTheListAndARowOpensAChat() {
        LoginBean.DataBean me = user("13710000060");
        HamChatActivity home = open("/activity/HamChatActivity");
        Ui.tap(home.findViewById(R.id.tv_etc));
        FansListActivity fans = shown();
        waitFor(() -> fans.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fans.findViewById(R.id.indexableLayout).getVisibility());

        LoginBean.DataBean wang = named("13710000061", "王五");
        api(wang.getToken(), "lizhi/fans/create?careId=" + me.getId(), null);
        // named() just logged 13710000061 in, so 13710000060 logs in again to become the app's
        // user before the list reloads.
        user("13710000060");
        FansListActivity again = open("/activity/FansListActivity");
        RecyclerView list = rows(again);
        // Two items are expected: 王五's letter header and his row.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("王五", rowText(list, 1, R.id.tv_name));
        // Here the whole row opens the chat, not a separate button.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(wang.getId(), chat.getIntExtra("ID", 0));
        assertEquals("FansListActivity", chat.getStringExtra("FROMWHERE"));
    }

    /**
     * Logs the mobile in and sets its display name with a JSON POST (the body starts with "{").
     * Because it logs in, the named user becomes the app's user until another login follows.
     */
    private static LoginBean.DataBean named(String mobile, String name) {
        LoginBean.DataBean u = user(mobile);
        api(u.getToken(), "lizhi/user/update", "{\"id\":" + u.getId() + ",\"name\":\"" + name + "\"}");
        return u;
    }

    private static RecyclerView rows(Activity screen) {
        // The RecyclerView is taken as the first child of the indexable layout. A different child
        // order would fail this cast.
        return (RecyclerView) ((ViewGroup) screen.findViewById(R.id.indexableLayout)).getChildAt(0);
    }
}
