/*
 * Robolectric tests that drive the home screen against a stub server. Each test logs in and puts
 * cars or devices on the server through its API, opens home by its router path, then taps views
 * and checks texts, dialogs and the routes recorded in NavigationLog. open() builds the activity
 * from the intent the router started, waits for the version-check dialog and empties the queue of
 * started activities, so later checks of started intents see only what the test itself caused.
 * Home reloads when a TaggedValue event is posted on the default EventBus. Animations advance only
 * as the main looper's clock is moved on, and close() destroys the activity after each test.
 */
package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.Ui.dialog;
import static com.talnevia.lizhichuxing.Ui.tap;
import static com.talnevia.lizhichuxing.Ui.text;
import static com.talnevia.lizhichuxing.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.NavigationLog;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.http.LizhiApi;
import com.talnevia.lizhichuxing.ui.fragment.UpdateDialogFragment;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.widget.SemicircleProgressBar;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's application for the test; its shadow grants permissions and holds the queue of
     * started activities and the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the home activity built by open(); it stays null if a test fails before
     * building it, which close() checks.
     */
    private ActivityController<MainActivity> main;
    /**
     * Home activity under test, read by the helpers that find views by id.
     */
    private MainActivity a;

    @After
    public void close() {
        // Runs the rest of the lifecycle so each test's home activity is destroyed before the next
        // test builds its own; the null check stops a failure inside open() from being hidden by a
        // NullPointerException here.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Opens home through its route, once the version check has answered (its dialog comes first). */
    private MainActivity open() {
        StubServer.server();
        // Robolectric records the intent the router starts instead of launching it; the next line
        // builds home from that intent, so the route's extras reach the activity.
        ARouter.getInstance().build("/activity/MainActivity").navigation();
        // setup() takes the activity through create, start and resume and makes its window
        // visible, so views are laid out before any tap.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        a = main.get();
        // the check polls every 5 ms for the laid-out screen
        Ui.waitFor(Duration.ofMillis(5), () -> update() != null && update().getDialog() != null);
        // Drains every intent queued during startup; later checks that read getNextStartedActivity
        // would otherwise see these first.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the location permission asked at start
        }
        return a;
    }

    private UpdateDialogFragment update() {
        // The fragment is looked up by its class name as tag and is null until the version check
        // shows it, which open() polls for.
        return (UpdateDialogFragment) a.getFragmentManager().findFragmentByTag(UpdateDialogFragment.class.getName());
    }

    private static Postcard asked() {
        // Latest postcard the router was asked for; an empty log throws IndexOutOfBoundsException,
        // so call this only after a navigation.
        return NavigationLog.asked.get(NavigationLog.asked.size() - 1);
    }

    /** The server's API as the logged-in user, to set up and read back what it stores. */
    private static LizhiApi.ApiService api() {
        // The token is read from UserManager at each call, so the calls act for whichever user
        // UserManager holds at that moment.
        return StubServer.api(UserManager.getInstance().getToken());
    }

    /** Logs in with a car of 12000 km and a device bound to it. */
    private static LoginBean loginWithDevice(String mobile) {
        // The plate takes the mobile's digits from index 6 on; an 11-digit mobile ending 00012
        // gets the plate 京A00012.
        int id = StubServer.login(mobile).getData().getId();
        // toBlocking().first() waits for the server's answer, so the car exists before the device
        // is bound to it.
        api().addCarManage(0, id, "京A" + mobile.substring(6), "", "大众朗逸", "12000").toBlocking().first();
        api().bindDevice(id, "OBD" + mobile, "12000").toBlocking().first();
        // Logs in again so the returned bean is read after the binding.
        return StubServer.login(mobile);
    }

    /** Moves the clock on frame by frame (the choreographer paused), so that animations run. */
    private static void runFrames(int millis) {
        // Steps of 16 ms, about one frame at 60 Hz, rounded up to whole frames: 1000 ms runs 63
        // steps (1008 ms in all) and 4000 ms runs exactly 250.
        for (int ms = 0; ms < millis; ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void waitForScore() {
        // Polls until the bind-data text ends in 分, the unit the score is shown with, which means
        // the device's health has replaced the bind-hardware prompt.
        Ui.waitFor(() -> text(a, R.id.tv_bind_data).endsWith("分"));
    }

    @Test
    public void notLoggedInShowsTheLineAndEveryTapOpensLogin() {
        open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_login).getVisibility());
        // Each of the six views must record exactly one route, so a tap that navigates twice or
        // not at all fails.
        for (int id : new int[] {R.id.rl_me, R.id.tv_ham, R.id.tv_help, R.id.iv_banner, R.id.ll_car_seek, R.id.tv_no_login}) {
            int before = NavigationLog.asked.size();
            tap(a, id);
            assertEquals(before + 1, NavigationLog.asked.size());
            assertEquals("/activity/LoginActivity", NavigationLog.lastPath());
        }
    }

    @Test
    public void loggedInFillsHomeInfoAndWithoutDeviceSaysBindHardware() {
        int id = StubServer.login("13606000002").getData().getId();
        api().addCarManage(0, id, "京A00002", "", "大众朗逸", "12000").toBlocking().first();
        // Read from the server before home opens, so the check below compares with home without
        // fixing the number in the test.
        int points = api().getUserPoints(id, 2).toBlocking().first().getData().getTotalPoint();
        open();
        // Waits for the plate and the empty-binding view together before reading the other fields.
        Ui.waitFor(() -> text(a, R.id.tv_plateNumber).equals("京A00002")
                && a.findViewById(R.id.ll_bind_empty).getVisibility() == View.VISIBLE);
        assertEquals("大众朗逸", text(a, R.id.tv_brandSystem));
        assertEquals("去查看", text(a, R.id.tv_see_more));
        assertEquals("12000km", text(a, R.id.tv_mileage));
        assertEquals(String.valueOf(points), text(a, R.id.tv_totalPoint));
        ViewGroup marquee = a.findViewById(R.id.marquee);
        assertEquals(3, marquee.getChildCount());
        assertEquals("您有新的保养券到账", ((TextView) marquee.getChildAt(0)).getText().toString());
        ViewGroup message = a.findViewById(R.id.rl_message);
        // The badge is taken as the message row's last child; the cast fails if any other view
        // ends up after it.
        assertEquals(1, ((q.rorbin.badgeview.QBadgeView) message.getChildAt(message.getChildCount() - 1)).getBadgeNumber());
        assertEquals("绑定硬件", text(a, R.id.tv_bind_data));
        assertEquals(View.GONE, a.findViewById(R.id.ll_bind_data).getVisibility());

        tap(a, R.id.ll_car_seek);
        assertEquals("/activity/MeBindIntelligenHardwareActivity", NavigationLog.lastPath());
    }

    @Test
    public void withADeviceTheHealthShowsScoreStatusAndItems() throws Exception {
        loginWithDevice("13606000012");
        ShadowChoreographer.setPaused(true); // frames, and the gauge's animation, only as the clock moves on
        open();
        waitForScore();
        // 12000 km since no repair: two of the eight items (5000 and 10000 km) are due, 15 points each
        assertEquals("70分", text(a, R.id.tv_bind_data));
        assertEquals("-健康-", text(a, R.id.tv_healthy_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bind_data).getVisibility());
        assertEquals("12000.0km", text(a, R.id.tv_content_1));
        assertEquals("故障码", text(a, R.id.tv_title_4));
        assertEquals("2,4", text(a, R.id.tv_faultCount));

        // a repair record while the gauge still rises: home reloads, and the gauge ends at the new score
        runFrames(1000);
        // The record reaches the server before event 1 is posted; a reload that ran before the
        // record existed would still show 70.
        api().addRepairRecord(1).toBlocking().first();
        EventBus.getDefault().post(new TaggedValue<>(1));
        Ui.waitFor(Duration.ofMillis(5), () -> text(a, R.id.tv_bind_data).equals("100分"));
        assertEquals(a.getString(R.string.no_data), text(a, R.id.tv_faultCount));
        // 4000 ms of frames lets the gauge's rise reach the new score before its value is read.
        runFrames(4000);
        // The gauge's shown value is a private field read by reflection; if animatedProgress is
        // renamed, getDeclaredField throws NoSuchFieldException.
        Field shown = SemicircleProgressBar.class.getDeclaredField("animatedProgress");
        shown.setAccessible(true);
        assertEquals(100, shown.getDouble(a.findViewById(R.id.progressbar)), 1e-9);
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogWhoseDownloadGoesToTheInstaller() throws Exception {
        // Storage permissions are granted up front, so the download writes to external storage
        // without a permission request being started.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        View view = update().getView();
        assertEquals("更新提示", text(view, R.id.tv_title));
        assertEquals("1. 新增车辆提醒\n2. 修复已知问题", text(view, R.id.tv_content));

        tap(view, R.id.btn_confirm);
        // Polls until the installer intent is queued, because it is not started within the tap
        // itself.
        Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is expected under a fixed name in the external storage root, and its bytes
        // are read back as UTF-8 text.
        File apk = new File(Environment.getExternalStorageDirectory(), "lztrip.apk");
        assertEquals("stand-in package of version 2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals("100%", text(view, R.id.tv_percent));
    }

    @Test
    public void walkieTalkieStartsFromThePositionAndLaterOpensChatAtOnce() {
        LoginBean user = loginWithDevice("13606000004");
        // The location is read from these system properties; the finally block clears them so
        // later tests see no position.
        System.setProperty("baidu.location.lat", "39.915");
        System.setProperty("baidu.location.lng", "116.404");
        try {
            // With these permissions granted and GPS enabled, starting the walkie-talkie needs no
            // permission request.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
            shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            open();
            tap(a, R.id.tv_ham);
            tap(dialog().getWindow().getDecorView(), R.id.tv_start_ham);
            Ui.waitFor(() -> "/activity/HamChatActivity".equals(NavigationLog.lastPath()));
            // The walkie-talkie code is the user id plus 100000, e.g. id 7 gives 100007.
            assertEquals(String.valueOf(100000 + user.getData().getId()), UserManager.getInstance().getHamCode());
            // The position given in the properties must have been uploaded to the server.
            assertEquals(39.915, api().getLocation().toBlocking().first().getData().getLatitude(), 1e-9);
            assertEquals(116.404, api().getLocation().toBlocking().first().getData().getLongitude(), 1e-9);

            // Kept to show that the second tap opens no new dialog: the latest dialog shown stays
            // this one.
            Dialog startDialog = dialog();
            int before = NavigationLog.asked.size();
            tap(a, R.id.tv_ham);
            assertEquals(startDialog, dialog());
            // Exactly one route is recorded for the second tap, and it goes straight to the chat.
            assertEquals(before + 1, NavigationLog.asked.size());
            assertEquals("/activity/HamChatActivity", NavigationLog.lastPath());
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }

    @Test
    public void helpOpensTheWebPageWithTokenWhereBackGoesBackOnePageThenCloses() {
        StubServer.login("13606000005");
        open();
        tap(a, R.id.tv_help);
        assertEquals("/activity/WebActivity", NavigationLog.lastPath());
        // The help page's URL carries the current token as a query parameter.
        String url = "https://portal.example:9099/forHelp?token=" + UserManager.getInstance().getToken();
        assertEquals(url, asked().getExtras().getString("URL"));

        // Starts the queued WebActivity intent so its page can be checked.
        WebActivity web = Ui.started(Ui.next());
        assertEquals("求助", text(web, R.id.toolbar_text));
        // The WebView is the first child of the container's first child; any change to that
        // nesting breaks these casts.
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.fl_container)).getChildAt(0)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Two history entries let back go back once, leaving none for a second back.
        shadowOf(page).pushEntryToHistory(url);
        shadowOf(page).pushEntryToHistory("http://portal.example:9099/article?type=1");
        web.onBackPressed();
        // The first back only steps the page back and leaves the activity open.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());

        // closing the check-up page has home reload its score and car
        api().addCarManage(0, UserManager.getInstance().getUserId(), "京A00005", "", "大众朗逸", "100").toBlocking().first();
        ARouter.getInstance().build("/activity/WebActivity").withString("TITLE", a.getString(R.string.car_physical)).navigation();
        Ui.<WebActivity>started(Ui.next()).onBackPressed();
        Ui.waitFor(() -> text(a, R.id.tv_plateNumber).equals("京A00005"));
    }

    @Test
    public void upkeepWithoutRecordAsksTheMonthThenOpensThePage() {
        loginWithDevice("13606000006");
        open();
        waitForScore();
        tap(a, R.id.tv_upkeep);
        // Waits for the care dialog's month field, which is not there right after the tap.
        Ui.waitFor(() -> dialog().findViewById(R.id.tv_month) != null);
        Dialog care = dialog();
        tap(care.getWindow().getDecorView(), R.id.tv_month);
        // Tapping the month opens a popup whose content view is the month list.
        RecyclerView menu = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView();
        // Item holders exist only after layout, so the test waits before clicking position 3.
        Ui.waitFor(() -> menu.findViewHolderForAdapterPosition(3) != null);
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("3个月前", text(care.getWindow().getDecorView(), R.id.tv_month));
        tap(care.getWindow().getDecorView(), R.id.tv_sure);
        Ui.waitFor(() -> "/activity/WebActivity".equals(NavigationLog.lastPath()));
        assertEquals("车辆保养", asked().getExtras().getString("TITLE"));
        assertEquals("https://portal.example:9099/maintenance?token=" + UserManager.getInstance().getToken(),
                asked().getExtras().getString("URL"));
        // Confirming the month stores a repair record on the server.
        assertTrue(api().hasRepairRecord().toBlocking().first().isData());

        int before = NavigationLog.asked.size();
        tap(a, R.id.ll_car_physical);
        Ui.waitFor(() -> NavigationLog.asked.size() > before);
        assertEquals(a.getString(R.string.car_physical), asked().getExtras().getString("TITLE"));
        // Counts each dialog shown during the test that has a month field; a count of 1 means the
        // check-up tap, made once a record exists, opened no second care dialog.
        int careDialogs = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            careDialogs += shown.findViewById(R.id.tv_month) != null ? 1 : 0;
        }
        assertEquals(1, careDialogs);
    }

    /**
     * For each digit, clicks the first key whose text equals it; a digit with no matching key is
     * skipped without error.
     */
    private void type(View pad, String digits) {
        ViewGroup keys = pad.findViewById(R.id.gl_pass_keys);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                    keys.getChildAt(i).performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void seekCarSetsThePasswordFirstThenAsksForItOrItsRetrieval() {
        loginWithDevice("13606000007");
        open();
        waitForScore();
        tap(a, R.id.ll_car_seek);
        tap(dialog().getWindow().getDecorView(), R.id.tv_start);
        View pad = dialog().findViewById(R.id.gl_pass_keys);
        // Climbs from the key grid up to its PayPassView ancestor, which holds the hint text.
        while (!(pad instanceof PayPassView)) {
            pad = (View) pad.getParent();
        }
        // Two different entries give the mismatch hint and restart the setting; the next pair is
        // equal and sets the password.
        type(pad, "111111");
        type(pad, "222222");
        assertEquals("两次密码输入不一致", text(pad, R.id.tv_pass_hint));
        type(pad, "123456");
        assertEquals("再次输入新密码", text(pad, R.id.tv_pass_hint));
        type(pad, "123456");
        Ui.waitFor(() -> "123456".equals(UserManager.getInstance().getPrivacyPassword()));
        // A fresh login reads the password back from the server, which shows it was saved there
        // and not only in UserManager.
        assertEquals("123456", StubServer.login("13606000007").getData().getPrivacyPassword());
        tap(a, R.id.ll_car_seek);
        // With a password set, the tap opens the dialog that asks for it instead of the setting
        // pad.
        View noFirst = dialog().getWindow().getDecorView();
        tap(noFirst, R.id.tv_forget_psw);
        assertEquals("/activity/RetrievePswActivity", NavigationLog.lastPath());
        ((EditText) noFirst.findViewById(R.id.et_psw)).setText("654321");
        tap(noFirst, R.id.tv_sure);
        assertEquals("密码输入有误", toast());
        ((EditText) noFirst.findViewById(R.id.et_psw)).setText("123456");
        tap(noFirst, R.id.tv_sure);
        assertEquals("/activity/SeekCarActivity", NavigationLog.lastPath());
    }

    @Test
    public void appointmentDialsOnceTheCallPermissionIsGrantedAndSaysSoWhenRefused() {
        StubServer.login("13800138000");
        open();
        tap(a, R.id.iv_banner);
        Ui.waitFor(() -> dialog().findViewById(R.id.tv_phone3) != null);
        assertEquals("立志汽车服务中心", text(dialog().getWindow().getDecorView(), R.id.tv_name));
        // the dialog keeps its width: the number on one line, its link beside it
        assertEquals(1, ((TextView) dialog().findViewById(R.id.tv_phone2)).getLineCount());
        assertTrue(dialog().findViewById(R.id.tv_phone3).getWidth() > 0);
        tap(dialog().getWindow().getDecorView(), R.id.tv_phone3);
        // Robolectric records the permission request as a started intent that holds the names
        // asked for.
        Intent ask = shadowOf(app).getNextStartedActivity();
        String[] names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO), Arrays.asList(names));
        // Answers the request with both permissions denied; home must then show the refusal toast
        // and start no call.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        assertEquals("请允许拨打电话权限", toast());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        // With both permissions granted up front, the second tap dials without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        tap(a, R.id.iv_banner);
        Ui.waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.tv_phone6) != null);
        tap(dialog().getWindow().getDecorView(), R.id.tv_phone6);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01000000002", call.getDataString());
    }

    @Test
    public void meAvatarMessagesAndSeeMoreOpenTheirScreensAndEventsRefresh() throws Exception {
        int id = StubServer.login("13606000009").getData().getId();
        api().addCarManage(0, id, "京A00009", "", "宝马3系", "800").toBlocking().first();
        open();
        Ui.waitFor(() -> text(a, R.id.tv_plateNumber).equals("京A00009"));
        tap(a, R.id.rl_me);
        assertEquals("/activity/MeActivity", NavigationLog.lastPath());
        // The car's brand is passed to the me screen as a route extra.
        assertEquals("宝马3系", asked().getExtras().getString("brandSystem"));
        tap(a, R.id.iv_icon);
        assertEquals("/activity/MeNewsActivity", NavigationLog.lastPath());
        tap(a, R.id.rl_message);
        assertEquals("/activity/MeMessageActivity", NavigationLog.lastPath());
        tap(a, R.id.tv_see_more);
        assertEquals("/activity/MeBindIntelligenHardwareActivity", NavigationLog.lastPath());

        // A second car on the server and event 1 make home reload, and the plate shown becomes the
        // new one.
        api().addCarManage(0, id, "京B00009", "", "宝马3系", "800").toBlocking().first();
        EventBus.getDefault().post(new TaggedValue<>(1));
        Ui.waitFor(() -> text(a, R.id.tv_plateNumber).equals("京B00009"));

        // The image is read by a path relative to the JVM's working directory, so the test must
        // run with the module directory as working directory.
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/order_dot.png").toPath());
        String path = api().uploadHeadPhoto(Collections.emptyMap(), MultipartBody.Part.createFormData("file", "me.png",
                RequestBody.create(MediaType.parse("image/png"), png))).toBlocking().first().getData().getFileLocalPath();
        // The uploaded file's local path becomes the avatar, and event 12 makes home load it into
        // the icon.
        UserManager.getInstance().setAvatarLocalPath(path);
        EventBus.getDefault().post(new TaggedValue<>(12));
        ImageView icon = a.findViewById(R.id.iv_icon);
        Ui.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceAsks() {
        open();
        // The first back only shows the toast; the second, right after it, finishes the activity.
        a.onBackPressed();
        assertEquals("你确定要退出吗？", toast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
