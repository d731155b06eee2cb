package com.talnevia.lizhichuxing.ui.activity;

import static com.talnevia.lizhichuxing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnevia.lizhichuxing.NavigationLog;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.StubServer;
import com.talnevia.lizhichuxing.Ui;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.CarMessageNoticeBean;
import com.talnevia.lizhichuxing.bean.MainUploadLocationResponseBean;
import com.talnevia.lizhichuxing.bean.MeCarManageResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.luck.picture.lib.PictureSelectorActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the car screens end to end against the stub server: the car record and its pickers, the
 * mileage check, binding an OBD device, alarm settings, the privacy password and the seek-car map.
 * Each test logs in its own phone number, so users and their server data stay apart. The tests set
 * system properties that the photo picker, the code scanner and the location screen read, then
 * drive the screens with taps. Helpers near the end find views by their visible text after a
 * layout pass, answer a start-for-result by building the started screen, and turn date-picker
 * wheels.
 */
@RunWith(RobolectricTestRunner.class)
public class CarScreensTest {
    /**
     * A 17-character frame number that the second photo file contains and that the record must end
     * up showing in et_scan_num.
     */
    private static final String VIN = "LSVAU2180N2183294";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCarRecordIsFilledFromItsPickersSavedAndLoaded() throws Exception {
        StubServer.login("13600000101");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "frame.png");
        // The file holds text, not an image; since this first content has no frame number, the
        // first scan must end in the not-recognised toast.
        Files.write(photo.toPath(), "a photo without a frame number".getBytes());
        // The photo picker screen is expected to answer with this file's path.
        System.setProperty("picture.selector.file", photo.getPath());
        MeCarManageActivity car = Ui.open("/activity/MeCarManageActivity");

        // The region field opens a popup window; tapText picks a prefix from its content view.
        Ui.tap(car.findViewById(R.id.tv_address));
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "沪");
        ((EditText) car.findViewById(R.id.et_car_number)).setText("A12345");

        Ui.tap(car.findViewById(R.id.et_brand));
        // Ui.next() takes the intent that the tap started, and Ui.started builds and shows that
        // screen so the test can use it.
        SelectCarBrandActivity brands = Ui.started(Ui.next());
        View list = brands.findViewById(R.id.indexableLayout);
        // The brand list fills asynchronously, so the test waits for its last expected entry
        // before comparing the whole list, letter headers and brands in order.
        Ui.waitFor(() -> texts(list).contains("丰田"));
        assertEquals(Arrays.asList("A", "奥迪", "B", "宝马", "本田", "比亚迪", "D", "大众", "F", "丰田"), texts(list));
        tapText(list, "宝马");
        SelectCarAudiActivity series = Ui.started(Ui.next());
        assertEquals("宝马", text(series, R.id.tv_car_audi_name));
        Ui.waitFor(() -> texts(series.findViewById(R.id.recycler)).contains("5系"));
        tapText(series.findViewById(R.id.recycler), "5系");
        // Choosing a series finishes both picker screens at once, and the record shows brand and
        // series joined by a single space.
        assertTrue(series.isFinishing() && brands.isFinishing());
        assertEquals("宝马 5系", text(car, R.id.et_brand));

        Ui.tap(car.findViewById(R.id.et_course));
        MeCarManageCourseActivity course = Ui.started(Ui.next());
        ((EditText) course.findViewById(R.id.et_course)).setText("1000");
        Ui.tap(course.findViewById(R.id.tv_save)); // no OBD distance and no mileage yet: the reminder asks first
        // The dialog text is read from the dialog's own window, not from the activity.
        assertTrue(texts(Ui.dialog().getWindow().getDecorView()).contains("里程与上次相差较大，确定保存吗？"));
        // Confirming saves; the course screen finishes and the record shows the value with a "km"
        // suffix.
        Ui.tap(Ui.dialog().findViewById(R.id.tv_sure));
        assertTrue(course.isFinishing());
        assertEquals("1000km", text(car, R.id.et_course));

        Ui.tap(car.findViewById(R.id.iv_scan));
        tapText(Ui.dialog().getWindow().getDecorView(), "相册");
        // answer() builds the picker from its request intent and passes its result back to the
        // record screen.
        answer(car, PictureSelectorActivity.class);
        // Recognition runs asynchronously, so the toast is waited for rather than read at once.
        Ui.waitFor(() -> "未识别到车架号".equals(Ui.toast()));
        // Rewrites the same file, so the second pick gets a photo that contains the frame number.
        Files.write(photo.toPath(), ("a photo of the frame number " + VIN).getBytes());
        Ui.tap(car.findViewById(R.id.iv_scan));
        tapText(Ui.dialog().getWindow().getDecorView(), "相册");
        answer(car, PictureSelectorActivity.class);
        Ui.waitFor(() -> VIN.equals(text(car, R.id.et_scan_num)));

        // Saving finishes the screen; the record is then opened afresh, so its fields must come
        // from the server rather than from memory.
        Ui.tap(car.findViewById(R.id.tv_sure));
        Ui.waitFor(car::isFinishing);
        MeCarManageActivity again = Ui.open("/activity/MeCarManageActivity");
        // The fields fill only once the server answers, so the test waits for the car number
        // before comparing all five.
        Ui.waitFor(() -> text(again, R.id.et_car_number).length() > 0);
        assertEquals(Arrays.asList("沪", "A12345", VIN, "宝马 5系", "1000km"), Arrays.asList(text(again, R.id.tv_address),
                text(again, R.id.et_car_number), text(again, R.id.et_scan_num), text(again, R.id.et_brand),
                text(again, R.id.et_course)));
    }

    @Test
    public void mileageIsCheckedAgainstTheObdDistanceAndWithinFifteenPercent() {
        // Previous mileage 10000 and OBD distance 9000. With a 15% limit, 8900 is below the OBD
        // distance and 11600 is above 11500, so both are refused, while 11400 saves.
        MeCarManageCourseActivity course = course("10000", "9000");
        // course() leaves the field empty, so save starts disabled.
        assertFalse(course.findViewById(R.id.tv_save).isEnabled()); // nothing typed
        for (String refused : new String[] {"8900", "11600"}) {
            ((EditText) course.findViewById(R.id.et_course)).setText(refused);
            Ui.tap(course.findViewById(R.id.tv_save));
            Dialog shown = Ui.dialog();
            // Tells the two refusals apart: below the OBD distance the dialog has no confirm
            // button, while over the limit the reminder dialog offers one.
            assertEquals(refused.equals("8900"), shown.findViewById(R.id.tv_sure) == null); // OBD dialog has no confirm
            // Dismissed so the next round's Ui.dialog() returns the new dialog.
            shown.dismiss();
            assertFalse(course.isFinishing());
        }
        ((EditText) course.findViewById(R.id.et_course)).setText("11400");
        Ui.tap(course.findViewById(R.id.tv_save));
        assertTrue(course.isFinishing());
    }

    @Test
    public void aScannedDeviceIsBoundWithItsMileageThenUnbound() {
        StubServer.login("13600000102");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The scanner screen is expected to answer with this code.
        System.setProperty("zxing.capture.code", "OBD-0102");
        MeBindIntelligenHardwareActivity bind = Ui.open("/activity/MeBindIntelligenHardwareActivity");
        // Opening with no device bound shows a toast and keeps confirm disabled until a code is
        // scanned.
        assertEquals("请先绑定智能硬件", Ui.toast());
        assertFalse(bind.findViewById(R.id.tv_sure).isEnabled());

        Ui.tap(bind.findViewById(R.id.iv_scan));
        answer(bind, CaptureActivity.class);
        assertEquals("OBD-0102", text(bind, R.id.et_scan_data));
        Ui.tap(bind.findViewById(R.id.tv_sure));
        // Binding asks for the current mileage in a dialog before sending.
        Dialog mileage = Ui.dialog();
        ((EditText) mileage.findViewById(R.id.et_data)).setText("5000");
        Ui.tap(mileage.findViewById(R.id.tv_sure));
        Ui.waitFor(() -> "已绑定".equals(text(bind, R.id.tv_title)));
        // Only the success dialog has tv_back.
        assertNotNull(Ui.dialog().findViewById(R.id.tv_back)); // the success dialog
        int me = UserManager.getInstance().getUserId();
        // The stub server logs the bind with the user's id and the scanned code.
        assertTrue(StubServer.server().log().contains("BIND " + me + " OBD-0102"));
        MeCarManageResponseBean car = StubServer.fetch(s -> ApiClient.getInstance().requestCarManage(s, me));
        // The mileage entered while binding becomes the car's real mileage at the server.
        assertEquals("5000", car.getData().getMileageReal());
        MeCarManageActivity record = Ui.open("/activity/MeCarManageActivity");
        Ui.waitFor(() -> text(record, R.id.et_course).length() > 0);
        Ui.tap(record.findViewById(R.id.et_course));
        MeCarManageCourseActivity course = Ui.started(Ui.next());
        ((EditText) course.findViewById(R.id.et_course)).setText("4900");
        Ui.tap(course.findViewById(R.id.tv_save));
        // 4900 is under the 5000 entered when binding, so the OBD dialog appears and the course
        // screen stays open.
        assertNull(Ui.dialog().findViewById(R.id.tv_sure)); // under the tracker's distance: the OBD dialog
        assertFalse(course.isFinishing());

        // The bind screen is still alive; its confirm button now unbinds, after a second confirm
        // in the dialog.
        Ui.tap(bind.findViewById(R.id.tv_sure));
        Ui.tap(Ui.dialog().findViewById(R.id.tv_sure));
        Ui.waitFor(() -> "激活码".equals(text(bind, R.id.tv_title)));
        assertEquals("解绑成功", Ui.toast());
        // Unbinding leaves the device code as an empty string, not null.
        assertEquals("", UserManager.getInstance().getDeviceCode());
    }

    @Test
    public void alarmSettingsLoadForTheUserAndEachChangeIsSaved() {
        StubServer.login("13600000103");
        int me = UserManager.getInstance().getUserId();
        MeCarNoticeSetActivity set = Ui.open("/activity/MeCarNoticeSetActivity");
        // tv_error_time is filled only after the settings load from the server.
        Ui.waitFor(() -> text(set, R.id.tv_error_time).length() > 0);
        Ui.tap(set.findViewById(R.id.rl_driving)); // reminders are off: the dialog leads to the notification switch
        Ui.tap(Ui.dialog().findViewById(R.id.tv_sure));
        // The dialog leads on through ARouter, and NavigationLog keeps the last path it opened.
        assertEquals("/activity/MeNoticeActivity", NavigationLog.lastPath());
        // Discards that started intent, so later Ui.next() calls return the screens started by the
        // next taps.
        Ui.next();
        // Binds a device and turns warnings on at the server directly, then posts tag 18 so the
        // screen reloads; objStatus turning 1 shows that it did.
        StubServer.<BaseBean>fetch(s -> ApiClient.getInstance().bindDevice(s, me, "OBD-0103", "100"));
        StubServer.<BaseBean>fetch(s -> ApiClient.getInstance().setWarnOnOff(s, me, 1));
        EventBus.getDefault().post(new TaggedValue<>(18)); // as the notification switch does
        Ui.waitFor(() -> set.objStatus == 1);

        Ui.tap(set.findViewById(R.id.rl_driving));
        // isOn compares the row icon's drawable resource, so the wait lasts until the server's
        // answer redraws it.
        Ui.waitFor(() -> isOn(set, R.id.iv_driving));
        Ui.tap(set.findViewById(R.id.rl_low_voltage));
        Ui.waitFor(() -> isOn(set, R.id.iv_low_voltage));

        Ui.tap(set.findViewById(R.id.rl_error_time));
        MeCarErrorTimeActivity time = Ui.started(Ui.next());
        Ui.tap(time.findViewById(R.id.rl_low_voltage));
        // Wheel 3 is the hour: 8 and 18 give "08:00至18:00" on the settings screen.
        pick(time, R.id.rl_start_time, 3, 8);
        pick(time, R.id.ll_end_time, 3, 18);
        Ui.tap(time.findViewById(R.id.tv_save));
        Ui.waitFor(() -> "08:00至18:00".equals(text(set, R.id.tv_error_time)));

        Ui.tap(set.findViewById(R.id.rl_expiration));
        MeCarExpirationActivity inspection = Ui.started(Ui.next());
        Ui.tap(inspection.findViewById(R.id.rl_low_voltage));
        Ui.tap(inspection.findViewById(R.id.tv_save));
        // Saving with no date chosen is refused with a toast.
        assertEquals("请选择年检日期", Ui.toast());
        // Only the year wheel is set to 2030; month and day stay as the picker left them, hence
        // the prefix check.
        pick(inspection, R.id.rl_time_set, 0, 2030);
        String date = text(inspection, R.id.tv_time_select);
        assertTrue(date.startsWith("2030-"));
        Ui.tap(inspection.findViewById(R.id.tv_save));
        // Waits until the date saved at the server equals the one shown.
        Ui.waitFor(() -> date.equals(warn(me).getInspectTimeStr()));
        CarMessageNoticeBean.DataBean saved = warn(me);
        // All four statuses must be on after the taps above.
        assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList(saved.getTiredStatus(), saved.getLowVoltageStatus(),
                saved.getMoveStatus(), saved.getInspectStatus()));
    }

    @Test
    public void thePrivacyPasswordIsSetResetAndRemoved() {
        StubServer.login("13600000104");
        MeCarNoticeSetActivity set = Ui.open("/activity/MeCarNoticeSetActivity");
        Ui.waitFor(() -> text(set, R.id.tv_error_time).length() > 0);
        // Without a password the row keeps its plain title.
        assertEquals("隐私密码", text(set, R.id.tv_title_psw));
        Ui.tap(set.findViewById(R.id.rl_conceal_psw));
        View pad = Ui.dialog().getWindow().getDecorView();
        // Two different entries of six digits each show the mismatch message; matching entries
        // then set the password.
        type(pad, "111111");
        type(pad, "222222");
        assertTrue(texts(pad).contains("两次密码输入不一致"));
        type(pad, "123456");
        type(pad, "123456");
        // Once a password exists, the row's title changes to the reset wording.
        Ui.waitFor(() -> "重置隐私密码".equals(text(set, R.id.tv_title_psw)));
        assertEquals("123456", UserManager.getInstance().getPrivacyPassword());

        Ui.dialog().dismiss(); // the success dialog
        Ui.tap(set.findViewById(R.id.rl_conceal_psw));
        pad = Ui.dialog().getWindow().getDecorView();
        tapText(pad, "取消密码");
        Ui.dialog().dismiss(); // the cancel is left unfinished
        Ui.tap(set.findViewById(R.id.rl_conceal_psw));
        pad = Ui.dialog().getWindow().getDecorView();
        // Resetting asks for the current password first, then for the new one twice.
        type(pad, "123456");
        assertTrue(texts(pad).contains("请输入新密码"));
        type(pad, "654321");
        type(pad, "654321");
        Ui.waitFor(() -> "654321".equals(UserManager.getInstance().getPrivacyPassword()));

        Ui.tap(set.findViewById(R.id.rl_conceal_psw));
        pad = Ui.dialog().getWindow().getDecorView();
        // Removing needs the current password after tapping cancel; it leaves an empty string and
        // the plain title.
        tapText(pad, "取消密码");
        type(pad, "654321");
        Ui.waitFor(() -> "".equals(UserManager.getInstance().getPrivacyPassword()));
        assertEquals("隐私密码", text(set, R.id.tv_title_psw));
    }

    @Test
    public void seekCarShowsTheUserAndTheCarOnceLocationIsAllowed() {
        StubServer.login("13600000105");
        int me = UserManager.getInstance().getUserId();
        StubServer.<BaseBean>fetch(s -> ApiClient.getInstance().bindDevice(s, me, "OBD-0105", "100"));
        // The uploaded coordinates become the car's position.
        StubServer.<MainUploadLocationResponseBean>fetch(s -> ApiClient.getInstance().uploadLocation(s, "31.23,121.47"));
        // These properties give the user's location fix.
        System.setProperty("baidu.location.lat", "39.9");
        System.setProperty("baidu.location.lng", "116.4");

        SeekCarActivity refused = Ui.open("/activity/SeekCarActivity");
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        // Delivers a denial of both permissions straight to the RxPermissions fragment.
        refused.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast("请打开定位权限后进行操作"));
        // With location denied, no map is added to fl_map.
        assertEquals(0, ((ViewGroup) refused.findViewById(R.id.fl_map)).getChildCount());

        shadowOf(app).grantPermissions(asked);
        SeekCarActivity seek = Ui.open("/activity/SeekCarActivity");
        // The map view is the first child added to fl_map.
        BaiduMap map = ((MapView) ((ViewGroup) seek.findViewById(R.id.fl_map)).getChildAt(0)).getMap();
        // a fix every five minutes, until one comes after the car's position
        Ui.waitFor(Duration.ofMinutes(5), () -> !map.getMarkers().isEmpty());
        // The user's location is shown unconverted.
        assertEquals(39.9, map.getLocationData().latitude, 1e-9);
        LatLng car = map.getMarkers().get(0).getPosition();
        assertEquals(31.23, car.latitude, 0.02); // GPS shifted to BD-09
        assertEquals(121.47, car.longitude, 0.02);
        // The map centres on the car's marker.
        assertEquals(car, map.getMapStatus().target);
    }

    @Test
    public void leavingSeekCarBeforeTheCarsPositionStopsLocating() {
        StubServer.login("13600000106"); // no device, so no car position
        System.setProperty("baidu.location.lat", "39.9");
        System.setProperty("baidu.location.lng", "116.4");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Opened through ARouter but built with a controller kept here, so the screen can be
        // paused, stopped and destroyed.
        ARouter.getInstance().build("/activity/SeekCarActivity").navigation();
        ActivityController<SeekCarActivity> seek = Robolectric.buildActivity(SeekCarActivity.class, Ui.next()).setup();
        BaiduMap map = ((MapView) ((ViewGroup) seek.get().findViewById(R.id.fl_map)).getChildAt(0)).getMap();
        // Waits for the first location fix before leaving.
        Ui.waitFor(() -> map.getLocationData() != null);
        // After destroy the latitude changes to 40.5 and ten minutes pass, two of the five-minute
        // fixes; a fix still arriving would move the location away from 39.9.
        seek.pause().stop().destroy();
        System.setProperty("baidu.location.lat", "40.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Cleared so later tests don't inherit this location.
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        assertEquals(39.9, map.getLocationData().latitude, 1e-9);
    }

    /**
     * Builds the course screen directly with the previous mileage and the OBD distance as extras,
     * then empties the field so nothing starts typed.
     */
    private static MeCarManageCourseActivity course(String mileage, String obd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeCarManageCourseActivity.class)
                .putExtra("mileage", mileage).putExtra("obd", obd);
        MeCarManageCourseActivity course = Ui.started(intent);
        ((EditText) course.findViewById(R.id.et_course)).setText("");
        return course;
    }

    /** Lets the device screen that the activity started for a result run, and hands its answer back. */
    private static void answer(Activity activity, Class<? extends Activity> device) {
        // Takes the most recent start-for-result request and checks that it targets the expected
        // screen.
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(device.getName(), request.getComponent().getClassName());
        // The result is read right after setup, so the started screen has to set it while
        // starting.
        Activity screen = Robolectric.buildActivity(device, request).setup().get();
        shadow.receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Opens the picker from the row, turns wheel `wheel` (0 year … 4 minute) to value and confirms. */
    private static void pick(Activity screen, int row, int wheel, int value) {
        Ui.tap(screen.findViewById(row));
        Dialog picker = Ui.dialog();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        views(picker.getWindow().getDecorView(), android.widget.NumberPicker.class, wheels);
        // Wheels 0 to 2 are counted from the front and 3 to 4 from the end: with 5 wheels both
        // give the same index, and with 6 wheel 3 is 6 - 5 + 3 = 4.
        android.widget.NumberPicker turned = wheels.get(wheel < 3 ? wheel : wheels.size() - 5 + wheel);
        int old = turned.getValue();
        turned.setValue(value);
        // NumberPicker.setValue doesn't notify its listener, so the listener is called by hand
        // with the old and new values.
        shadowOf(turned).getOnValueChangeListener().onValueChange(turned, old, value);
        tapText(picker.getWindow().getDecorView(), "确定");
    }

    /**
     * Enters digits by tapping the pad's keys by their text, one per character.
     */
    private static void type(View pad, String digits) {
        for (char c : digits.toCharArray()) {
            tapText(pad, String.valueOf(c));
        }
    }

    /**
     * Reads the alarm settings saved at the server for this user.
     */
    private static CarMessageNoticeBean.DataBean warn(int userId) {
        return StubServer.<CarMessageNoticeBean>fetch(s -> ApiClient.getInstance().requestCarNotice(s, userId)).getData();
    }

    private static boolean isOn(Activity screen, int id) {
        // A row counts as on when its icon was created from ic_open_notice.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.ic_open_notice;
    }

    /** The texts shown under root, in order (laid out first, as a screen shows them). */
    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        views(laidOut(root), TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView v : views) {
            texts.add(v.getText().toString());
        }
        // List.remove(Object) drops only the first empty string: ["", "A", ""] becomes ["A", ""].
        texts.remove("");
        return texts;
    }

    private static void tapText(View root, String text) {
        List<TextView> views = new ArrayList<>();
        views(laidOut(root), TextView.class, views);
        // The first visible TextView whose text matches exactly is tapped, in depth-first order;
        // if none matches, the error lists what is shown.
        for (TextView v : views) {
            if (text.equals(v.getText().toString())) {
                Ui.tap(v);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    private static <V extends View> void views(View v, Class<V> type, List<V> out) {
        // A hidden or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The parent is added before its children, so the order follows the screen from top to
        // bottom in tree order.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    private static View laidOut(View root) {
        // Width is fixed at 1080 and height is left free, so lists can lay out every item; views
        // that create their children only during layout would otherwise show none.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }
}
