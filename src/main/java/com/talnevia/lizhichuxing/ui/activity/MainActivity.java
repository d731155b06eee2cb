/*
 * Drives the home screen: without a stored token it shows only a login prompt, and with one it
 * fills the vehicle summary, unread badge, message marquee and car-health panel from ApiClient.
 * Taps route through ARouter to other screens, or to web pages that carry the current token.
 * Several flows share fields: a tap sets serviceType, which openServiceWeb reads once a server
 * check replies, and firstPassword with passwordPending carry the two-step privacy-password entry.
 * Location is prepared once permissions are granted but only started by event 19; the first fix
 * stops the client and is uploaded, which can store a ham code. After the first layout, a version
 * check may show an update dialog.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.adapter.MarqueeAdapter;
import com.talnevia.lizhichuxing.app.MyApplicationLike;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.BaseDataBooleanBean;
import com.talnevia.lizhichuxing.bean.BaseDataStringBean;
import com.talnevia.lizhichuxing.bean.MainAppointmentResponseBean;
import com.talnevia.lizhichuxing.bean.MainCarHealthyResponseBean;
import com.talnevia.lizhichuxing.bean.MainSelectBean;
import com.talnevia.lizhichuxing.bean.MainUploadLocationResponseBean;
import com.talnevia.lizhichuxing.bean.VersionUpdateResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.ui.fragment.UpdateDialogFragment;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.utils.ImageLoader;
import com.talnevia.lizhichuxing.utils.LocationUtils;
import com.talnevia.lizhichuxing.utils.LookupTables;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.talnevia.lizhichuxing.utils.ToastUtils;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.widget.SemicircleProgressBar;
import com.talnevia.lizhichuxing.widget.XMarqueeView;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassDialog;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Overrides BaseActivity hooks (getLayoutId, initView, initData, useEventBus, handleMessage). The
 * view fields are injected through ButterKnife's BindView annotations, so they can only be used
 * once binding has happened.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    CircleImageView mIvIcon;
    @BindView(R.id.tv_content_1)
    TextView mTvContent1;
    @BindView(R.id.tv_content_2)
    TextView mTvContent2;
    @BindView(R.id.tv_content_3)
    TextView mTvContent3;
    @BindView(R.id.tv_no_login)
    TextView mTvNoLogin;
    /**
     * Holds the full brand/series string from the last successful loadHomeData. It is kept
     * untruncated so the rl_me tap can pass it to MeActivity, and it stays null until that first
     * reply arrives.
     */
    private String brandSystem;
    @BindView(R.id.tv_plateNumber)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_brandSystem)
    TextView mTvBrandSystem;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.tv_inspectTimeStr)
    TextView mTvInspectTimeStr;
    @BindView(R.id.tv_totalPoint)
    TextView mTvTotalPoint;
    @BindView(R.id.marquee)
    XMarqueeView mMarquee;
    @BindView(R.id.tv_see_more)
    TextView mTvSeeMore;
    @BindView(R.id.ll_bind_data)
    LinearLayout mLlBindData;
    @BindView(R.id.ll_bind_empty)
    LinearLayout mLlBindEmpty;
    @BindView(R.id.tv_healthy_status)
    TextView mTvHealthyStatus;
    @BindView(R.id.tv_faultCount)
    TextView mTvFaultCount;
    @BindView(R.id.progressbar)
    SemicircleProgressBar mSemicircleProgressBar;
    @BindView(R.id.tv_travel)
    TextView mTvTravel;
    /**
     * Its text also serves as the binding state. onClick compares it with "绑定硬件", which
     * loadCarHealth sets when no device number is stored. Otherwise it reads "立即体检" or a score
     * such as "85分".
     */
    @BindView(R.id.tv_bind_data)
    TextView mTvBindDta;
    @BindView(R.id.tv_title_1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title_2)
    TextView mTvTitle2;
    @BindView(R.id.tv_title_3)
    TextView mTvTitle3;
    @BindView(R.id.tv_title_4)
    TextView mTvTitle4;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    /**
     * Created lazily on the first non-empty message list, then reused through setData.
     */
    private MarqueeAdapter marqueeAdapter;
    /**
     * Stays null until both location permissions are granted; startLocation builds it without
     * starting it.
     */
    LocationClient locationClient;
    /**
     * Created once on the first successful home reply and reused on every refresh.
     */
    private QBadgeView unreadBadge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Location setup waits on a runtime permission prompt, and the version check waits for
        // layout, so neither blocks initView.
        initLocation();
        waitLayoutThenCheckUpdate();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An empty token counts as logged out: only the login prompt is shown and no network
        // request is made. Event 1 in handleMessage re-runs this method, so the screen can switch
        // between the two states.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            //如果是未登录状态
            mTvNoLogin.setVisibility(View.VISIBLE);
            mRlLogin.setVisibility(View.GONE);
        } else {
            mTvNoLogin.setVisibility(View.GONE);
            mRlLogin.setVisibility(View.VISIBLE);
            loadHomeData();
            loadCarHealth();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * RxPermissions' request emits one combined result, so both permissions must be granted before
     * the client is built. On denial locationClient stays null, and both event 19 and onDestroy
     * skip it.
     */
    private void initLocation() {
        //定位初始化
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        startLocation();
                    } else {
                        ToastUtils.showToast("请打开定位权限后进行操作");
                    }
                });
    }

    /**
     * Configures a Baidu client for high-accuracy fixes with addresses, GPS on, bd09ll coordinates
     * and a 300000 ms interval (5 * 60 * 1000). It only stores the options and never calls start:
     * event 19 starts the client, and LocationReceiver stops it after the first fix, so each start
     * produces one upload.
     */
    private void startLocation() {
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(new LocationReceiver());
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);                    //打开GPS

        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(5 * 60 * 1000);//可选，设置发起定位请求的间隔，int类型，单位ms,默认0（即只定位一次）
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the denied-permission case. Stopping here keeps the listener from
        // uploading after this screen is gone.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_me,
            R.id.iv_icon,
            R.id.tv_no_login,
            R.id.rl_message,
            R.id.tv_ham, R.id.tv_help,
            R.id.tv_accident, R.id.tv_upkeep,
            R.id.tv_violation, R.id.tv_guarantee,
            R.id.iv_banner, R.id.tv_see_more,
            R.id.ll_car_physical, R.id.ll_car_seek,
            R.id.ll_car_healthy_num})
    public void onClick(View view) {
        // A repeat tap on the same view is dropped before anything else. Every remaining tap then
        // goes through interceptIfNotLoggedIn, and handling ends whenever that call returns true.
        if (Throttle.shouldThrottle(view.getId())) return;

        if (UserManager.interceptIfNotLoggedIn()) return;
        switch (view.getId()) {
            case R.id.rl_me:
                ARouter.getInstance().build("/activity/MeActivity")
                        .withString("brandSystem", brandSystem)
                        .navigation(MainActivity.this);
                break;
            case R.id.tv_see_more:
                // With no device number stored, the user is sent to bind hardware; once one
                // exists, the user goes to car management.
                if (TextUtils.isEmpty(UserManager.getInstance().getDeviceNumber())) {
                    ARouter.getInstance().build("/activity/MeBindIntelligenHardwareActivity").navigation();
                } else {
                    ARouter.getInstance().build("/activity/MeCarManageActivity").navigation();
                }
                break;
            case R.id.ll_car_healthy_num:
                // While the label shows "绑定硬件", binding comes first. Otherwise serviceType 2 is
                // recorded before the server check, because openServiceWeb reads it only when the
                // reply arrives.
                if (TextUtils.equals("绑定硬件", mTvBindDta.getText().toString())) {
                    ARouter.getInstance().build("/activity/MeBindIntelligenHardwareActivity").navigation();
                } else {
                    //立即参检
                    serviceType = 2;
                    //检查是否开通服务
                    checkServiceAndOpen();
                }
                break;
            case R.id.ll_car_physical:
                if (TextUtils.equals("绑定硬件", mTvBindDta.getText().toString())) {
                    ARouter.getInstance().build("/activity/MeBindIntelligenHardwareActivity").navigation();
                    return;
                }
                // Same pattern as the health tap, with serviceType 3, which opens the same page as
                // type 2 but logs A-09.
                serviceType = 3;
                //检查是否开通服务
                checkServiceAndOpen();
                break;
            case R.id.ll_car_seek:
                // The log entry A-10 is written whether the user is sent to binding or to the
                // seek-car flow.
                if (TextUtils.equals("绑定硬件", mTvBindDta.getText().toString())) {
                    ARouter.getInstance().build("/activity/MeBindIntelligenHardwareActivity").navigation();
                } else {
                    handleSeekCar();
                }
                AppUtils.addLog("A-10", null);
                break;
            case R.id.iv_icon://头像
                ARouter.getInstance().build("/activity/MeNewsActivity").navigation();
                AppUtils.addLog("A-12", null);
                break;
            case R.id.rl_message:
                ARouter.getInstance().build("/activity/MeMessageActivity").navigation();
                AppUtils.addLog("A-11", null);
                break;
            case R.id.tv_no_login://未登录
                ARouter.getInstance().build("/activity/LoginActivity").navigation();
                break;
            case R.id.tv_ham:
                //是否启动过对讲，如果已经启动，则直接跳转，否则启动对讲
                if (!TextUtils.isEmpty(UserManager.getInstance().getHamCode())) {
                    ARouter.getInstance().build("/activity/HamChatActivity").navigation();
                } else {
                    DialogHelper.showStartHamDialog(this);
                }
                AppUtils.addLog("A-01", null);
                break;
            case R.id.tv_help:
                // The token is read at tap time and appended as a query parameter, so the page
                // always receives the current login.
                ARouter.getInstance().build("/activity/WebActivity")
                        .withString("TITLE", "求助")
                        .withString("URL", "https://portal.example:9099/forHelp?token=" + UserManager.getInstance().getToken())
                        .navigation();
                AppUtils.addLog("A-02", null);
                break;
            case R.id.tv_accident:
                ARouter.getInstance().build("/activity/WebActivity")
                        .withString("TITLE", "车辆事故")
                        .withString("URL", "https://portal.example:9099/article?type=2&token=" + UserManager.getInstance().getToken())
                        .navigation();
                AppUtils.addLog("A-03", null);
                break;
            case R.id.tv_upkeep://车辆保养
                if (TextUtils.equals("绑定硬件", mTvBindDta.getText().toString())) {
                    ARouter.getInstance().build("/activity/MeBindIntelligenHardwareActivity").navigation();
                    return;
                }
                // Maintenance also requires bound hardware; serviceType 1 makes openServiceWeb
                // open the maintenance page once the server check succeeds.
                serviceType = 1;
                checkServiceAndOpen();
                break;
            case R.id.tv_violation:
                ARouter.getInstance().build("/activity/WebActivity")
                        .withString("TITLE", "车辆违章")
                        .withString("URL", "https://portal.example:9099/article?type=1&token=" + UserManager.getInstance().getToken())
                        .navigation();
                AppUtils.addLog("A-05", null);
                break;
            case R.id.tv_guarantee:
                ARouter.getInstance().build("/activity/WebActivity")
                        .withString("TITLE", "保障")
                        .withString("URL", "https://portal.example:9099/security?token=" + UserManager.getInstance().getToken())
                        .navigation();
                AppUtils.addLog("A-06", null);
                break;
            case R.id.iv_banner://预约广告
                // Nothing is shown immediately; the dialog opens once the appointment request
                // replies.
                loadAppointment();
                AppUtils.addLog("A-07", null);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses by two stored facts: the IS_FIRST_SEEK_CAR flag (default false) and whether a
     * privacy password is saved. Flag false with no password shows the first-seek dialog, and flag
     * true with no password opens SeekCarActivity directly. With a saved password, both flag
     * values lead to showNoFirstSeekCarDialog.
     */
    private void handleSeekCar() {
        if (!SpUtils.getBoolean("IS_FIRST_SEEK_CAR", "IS_FIRST_SEEK_CAR", false)) {
            if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())) {
                DialogHelper.showFirstSeekCarDialog(this);
            }else{
                DialogHelper.showNoFirstSeekCarDialog(this);
            }
        }else{
            if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())) {
                ARouter.getInstance().build("/activity/SeekCarActivity").navigation();
            } else {
                DialogHelper.showNoFirstSeekCarDialog(this);
            }
        }
    }

    /**
     * Starts at 0, so the first back press always shows the exit prompt.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressedSupport() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at t shows the toast and records t. A press at t+1500 ms exits. A press
        // at t+2500 ms shows the toast again and records the new time.
        if ((currentTime - lastBackPressTime) > (2 * 1000)) {
            lastBackPressTime = currentTime;//如果两次按下的时间差大于2秒，就不退出
            ToastUtils.showToast("你确定要退出吗？");
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void handleMessage(final TaggedValue event) {
        // Dispatches on the first element of the TaggedValue; codes not listed here are ignored.
        switch (event.getFirst()) {
            case 1://重新加载数据
                // initData does not read its Bundle, so passing null simply refreshes the screen
                // according to the current token.
                initData(null);
                break;
            case 31://拨打电话
                String phoneNumber = (String) event.getValue();
                // Dialing waits for the combined CALL_PHONE and RECORD_AUDIO result; dialPhone
                // receives a single granted flag for both.
                new com.tbruyelle.rxpermissions.RxPermissions(this)
                        .request(Manifest.permission.CALL_PHONE,
                                Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> dialPhone(phoneNumber, granted));
                break;
            case 19://开始定位
                // Starts only when system location is enabled and the client was built after
                // permissions were granted. Otherwise the event has no effect.
                if (LocationUtils.checkLocationEnabled(this)) {
                    if (locationClient != null) {
                        locationClient.start();
                    }
                }
                break;
            case 12://更新头像
                // Reloads the avatar as the image base URL plus the stored avatar path, with
                // ic_lizhi as the placeholder.
                ImageLoader.loadImage(this, UserManager.getInstance().getImageBaseUrl() + UserManager.getInstance().getAvatar(), mIvIcon, R.drawable.ic_lizhi);
                break;
            case 33:
                // The value must be an Integer, or the cast fails. It is passed on to
                // addRepairRecord.
                int position = (Integer) event.getValue();
                Log.e("tag", String.valueOf(position));
                requestCheckStatus(position);
                break;
            case 8://设置隐私密码
                // Opens the two-step privacy-password entry and logs A-10-01.
                showPayPassDialog();
                AppUtils.addLog("A-10-01", null);
                break;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        /**
         * Called by the Baidu SDK for each fix; a null fix is ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location) {
                return;
            }
            Log.e("tag", location.getLocType() + "");

            // Stopping after the first fix turns the five-minute scan into a single reading per
            // start.
            locationClient.stop();

            // Sent as "latitude,longitude" built by string concatenation, e.g. 31.23 and 121.47
            // become "31.23,121.47".
            uploadLocation(location.getLatitude() + "," + location.getLongitude());
        }
    }

    /**
     * ACTION_CALL dials without a confirmation step, so it is only fired when the permission
     * result was granted; otherwise the user gets a toast.
     */
    private void
    dialPhone(String phoneNumber, Boolean granted) {
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } else {
            ToastUtils.showToast("请允许拨打电话权限");
        }
    }

    /**
     * The first entry of the new password, kept until the second entry is compared against it.
     */
    private String firstPassword;
    /**
     * False while waiting for the first entry, true while waiting for the confirmation entry.
     */
    private boolean passwordPending = false;
    /**
     * Service selected by the last tap: 1 is maintenance, 2 and 3 are the physical-check page. It
     * stays 0 until a tap sets it, and openServiceWeb does nothing for 0.
     */
    private int serviceType;

    /**
     * Runs a two-step entry on one dialog. The first entry is stored and the user is asked again.
     * A matching second entry closes the dialog and sends the password to the server. A mismatch
     * shows an error and returns to the first step.
     */
    private void showPayPassDialog() {
        final PayPassDialog payPassDialog = new PayPassDialog(this);

        //通过PayPassDialog获取PayPassView 利用PayPassView设置其属性
        PayPassView payPassView = payPassDialog.getPayPassView();
        payPassView.setHintText("请设置隐私管理二级密码");
        payPassView.setCancelText("");
        payPassView.clearInput();

        // Resetting on dismiss makes a reopened dialog start at the first step, even if it was
        // closed halfway through.
        payPassDialog.setDismissCallback(() -> resetPasswordState());

        payPassView.setPayClickListener(new PayPassView.PayClickListener() {
            @Override
            public void onPasswordEntered(String password) {
                // Example: "1234" then "1234" dismisses the dialog and calls
                // setPrivacyPassword("1234"). "1234" then "5678" shows "两次密码输入不一致", clears the
                // input and waits for a new first entry.
                if (passwordPending) {
                    if (TextUtils.equals(password, firstPassword)) {
                        passwordPending = false;
                        firstPassword = "";
                        payPassDialog.dismiss();
                        setPrivacyPassword(password);
                    } else {
                        payPassView.setHintText("两次密码输入不一致");
                        payPassView.clearInput();
                        passwordPending = false;
                        firstPassword = "";
                    }
                } else {
                    passwordPending = true;
                    firstPassword = password;
                    payPassView.setHintText("再次输入新密码");
                    payPassView.clearInput();
                }
            }

            @Override
            public void onCancel() {
                payPassDialog.dismiss();
            }

            @Override
            public void onClose() {
                payPassDialog.dismiss();
            }

            @Override
            public void onForgetPassword() {
            }
        });
    }

    /**
     * Clears the two-step state so the next entry is treated as the first.
     */
    private void resetPasswordState() {
        firstPassword = "";
        passwordPending = false;
    }

    /**
     * Requests the home summary with the user id and device number. Views change only when the
     * reply has both a success flag and code 200; otherwise the server message is shown as a
     * toast. Transport failures are ignored, so the views keep their earlier content.
     */
    private void loadHomeData() {
        addSubscription(ApiClient.getInstance().selectMainInfo(new SwipeRefreshSubscriber<>(new ResultCallback<MainSelectBean>() {
                    @Override
                    public void onResult(MainSelectBean mainSelectBean) {
                        if (mainSelectBean.isSuccess() && mainSelectBean.getCode() == 200) {
                            if (unreadBadge == null) {
                                unreadBadge = new QBadgeView(MainActivity.this);
                            }
                            //未读信息小红点
                            if (mainSelectBean.getData().getUnreadStatus() == 0) {
                                unreadBadge.hide(false);
                            } else {
                                if (mainSelectBean.getData().getUnreadStatus() == 1) {
                                    unreadBadge.bindTarget(mRlMessage)
                                            .setBadgeTextSize(2.0F, true)
                                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                                            .setBadgeNumber(1)
                                            .setBadgeBackgroundColor(getResources().getColor(R.color.ff737e))
                                            .setGravityOffset(8.0F, 5.0F, true)
                                            .setBadgeTextColor(getResources().getColor(R.color.ff737e));
                                }
                            }
                            String plateNumber = mainSelectBean.getData().getPlateNumber();//车牌 号
                            brandSystem = mainSelectBean.getData().getBrandSystem();//品牌 系
                            String imgurl = mainSelectBean.getData().getImgurl();
                            mTvPlateNumber.setText(TextUtils.isEmpty(plateNumber) ? "未完善" : plateNumber);
                            // Names longer than 10 characters are cut to the first 10 and followed
                            // by the more_data string. A 12-character name therefore shows 10
                            // characters plus the suffix, while an empty name shows "未完善".
                            if (!TextUtils.isEmpty(brandSystem) && brandSystem.length() > 10) {
                                mTvBrandSystem.setText(brandSystem.substring(0, 10) + getResources().getString(R.string.more_data));
                            } else {
                                mTvBrandSystem.setText(TextUtils.isEmpty(brandSystem) ? "未完善" : brandSystem);
                            }
                            // The label reads "去查看" only when both plate and brand are present;
                            // otherwise it reads "去完善".
                            if (!TextUtils.isEmpty(plateNumber) && !TextUtils.isEmpty(brandSystem)) {
                                mTvSeeMore.setText("去查看");
                            } else {
                                mTvSeeMore.setText("去完善");
                            }
                            // Empty mileage shows no_data; otherwise the km string is appended,
                            // e.g. "1200" becomes "1200" plus km.
                            mTvMileage.setText(TextUtils.isEmpty(mainSelectBean.getData().getMileageReal()) ? getResources().getString(R.string.no_data) : mainSelectBean.getData().getMileageReal() + getResources().getString(R.string.km));
                            mTvInspectTimeStr.setText(TextUtils.isEmpty(mainSelectBean.getData().getInspectTimeStr()) ? getResources().getString(R.string.no_data) : mainSelectBean.getData().getInspectTimeStr());
                            // A total of 0 cannot be told apart from a missing value, so both show
                            // no_data.
                            if (mainSelectBean.getData().getTotalPoint() == 0) {
                                mTvTotalPoint.setText(getResources().getString(R.string.no_data));
                            } else {
                                mTvTotalPoint.setText(mainSelectBean.getData().getTotalPoint() + "");
                            }
                            // Without an image URL, the previous avatar stays in place.
                            if (!TextUtils.isEmpty(imgurl)) {
                                ImageLoader.loadImage(MainActivity.this, UserManager.getInstance().getImageBaseUrl() + imgurl, mIvIcon, R.drawable.ic_lizhi);
                            }
                            List<MainSelectBean.DataBean.LatestMsgsBean> latestMsgs = mainSelectBean.getData().getLatestMsgs();
                            // An empty or null list never clears the marquee; it keeps showing the
                            // previous messages, or stays without an adapter.
                            if (marqueeAdapter == null) {
                                if (latestMsgs != null && latestMsgs.size() > 0) {
                                    marqueeAdapter = new MarqueeAdapter(latestMsgs, MainActivity.this);
                                    mMarquee.setAdapter(marqueeAdapter);
                                }
                            } else {
                                if (latestMsgs != null && latestMsgs.size() > 0) {
                                    marqueeAdapter.setData(latestMsgs);
                                }
                            }
                        } else {
                            ToastUtils.showToast(mainSelectBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                }, this),
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getDeviceNumber()
        ));
    }

    /**
     * Requests car health. A successful reply with no stored device number switches the panel to
     * its bind-hardware state. With a device number, it fills the detail rows, the fault code and
     * the score. As in loadHomeData, failures are ignored and unsuccessful replies only show a
     * toast.
     */
    private void loadCarHealth() {
        addSubscription(ApiClient.getInstance().requestCarHealthy(new SwipeRefreshSubscriber<>(new ResultCallback<MainCarHealthyResponseBean>() {
                    @Override
                    public void onResult(MainCarHealthyResponseBean mainCarHealthyResponseBean) {
                        if (mainCarHealthyResponseBean.isSuccess() && mainCarHealthyResponseBean.getCode() == 200) {
                            // Binding is judged from the locally stored device number, not from
                            // the reply. The progress is reset to 0 and only the empty layout is
                            // shown.
                            if (TextUtils.isEmpty(UserManager.getInstance().getDeviceNumber())) {
                                mTvBindDta.setText("绑定硬件");
                                mSemicircleProgressBar.setProgress(0.0);
                                mTvTravel.setVisibility(View.GONE);
                                mLlBindData.setVisibility(View.GONE);
                                mTvHealthyStatus.setVisibility(View.GONE);
                                mLlBindEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mTvBindDta.setText("立即体检");
                                if (mainCarHealthyResponseBean.getData() != null) {
                                    List<MainCarHealthyResponseBean.DataBean.PhysicalDetailListBean> physicalDetailList =
                                            mainCarHealthyResponseBean.getData().getPhysicalDetailList();
                                    if (physicalDetailList.size() > 0) {
                                        mLlBindEmpty.setVisibility(View.GONE);
                                        mLlBindData.setVisibility(View.VISIBLE);
                                        mTvHealthyStatus.setVisibility(View.VISIBLE);
                                        mTvTravel.setVisibility(View.VISIBLE);
                                        // Only the first three entries fill the three fixed rows,
                                        // and any further entries are skipped. With two entries,
                                        // row 3 keeps whatever it showed before.
                                        for (int i = 0; i < physicalDetailList.size(); i++) {
                                            if (i < 3) {
                                                if (i == 0) {
                                                    mTvTitle1.setText(LookupTables.getItemName(physicalDetailList.get(i).getRepairType()));
                                                    mTvContent1.setText(physicalDetailList.get(i).getUsedDistance() + getResources().getString(R.string.km));
                                                } else if (i == 1) {
                                                    mTvTitle2.setText(LookupTables.getItemName(physicalDetailList.get(i).getRepairType()));
                                                    mTvContent2.setText(physicalDetailList.get(i).getUsedDistance() + getResources().getString(R.string.km));
                                                } else if (i == 2) {
                                                    mTvTitle3.setText(LookupTables.getItemName(physicalDetailList.get(i).getRepairType()));
                                                    mTvContent3.setText(physicalDetailList.get(i).getUsedDistance() + getResources().getString(R.string.km));
                                                }
                                            }
                                        }
                                    } else {
                                        mTvTravel.setVisibility(View.GONE);
                                        mLlBindData.setVisibility(View.GONE);
                                        mTvHealthyStatus.setVisibility(View.GONE);
                                        mLlBindEmpty.setVisibility(View.VISIBLE);
                                    }
                                    MainCarHealthyResponseBean.DataBean.RepairPhysicalBean repairPhysicalBean = mainCarHealthyResponseBean.getData().getRepairPhysical();
                                    mTvTitle4.setText("故障码");
                                    mTvFaultCount.setText(TextUtils.isEmpty(repairPhysicalBean.getFaultCode()) ? getResources().getString(R.string.no_data) : repairPhysicalBean.getFaultCode());
                                    // Without a device number in the repair record, the label
                                    // stays "立即体检" and the progress and status text keep their
                                    // previous values.
                                    if (TextUtils.isEmpty(mainCarHealthyResponseBean.getData().getRepairPhysical().getDeviceNumber())) {
                                        mTvBindDta.setText("立即体检");
                                    } else {
                                        int score = repairPhysicalBean.getScore();
                                        mSemicircleProgressBar.setProgress(score);
                                        mTvBindDta.setText(score + "分");
                                        // Scores below 60 are marked abnormal. For example, 59
                                        // sets the progress to 59, the label to "59分" and the
                                        // status to "-异常-", while 60 reads "-健康-".
                                        if (score < 60) {
                                            mTvHealthyStatus.setText("-异常-");
                                        } else {
                                            mTvHealthyStatus.setText("-健康-");
                                        }
                                    }
                                }
                            }
                        } else {
                            //失败，比如 Token 过期
                            ToastUtils.showToast(mainCarHealthyResponseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }, this)
        ));
    }

    /**
     * Looks up appointments by the stored phone number.
     */
    private void loadAppointment() {
        addSubscription(ApiClient.getInstance().requestAppointment(new SwipeRefreshSubscriber<>(new ResultCallback<MainAppointmentResponseBean>() {
                    @Override
                    public void onResult(MainAppointmentResponseBean mainAppointmentResponseBean) {
                        // A dialog with the appointment appears only for a successful reply with
                        // data. A successful reply without data, or any unsuccessful reply, shows
                        // the no-appointment dialog with the server message.
                        if (mainAppointmentResponseBean.isSuccess() && mainAppointmentResponseBean.getCode() == 200) {
                            MainAppointmentResponseBean.DataBean data = mainAppointmentResponseBean.getData();
                            if (data != null) {
                                DialogHelper.showAppointmentDialog(MainActivity.this, data);
                            } else {
                                DialogHelper.showNoAppointmentDialog(MainActivity.this, mainAppointmentResponseBean.getMessage());
                            }
                            return;
                        }
                        DialogHelper.showNoAppointmentDialog(MainActivity.this, mainAppointmentResponseBean.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                }, this),
                UserManager.getInstance().getPhone()
        ));
    }

    /**
     * Uses the plain ApiSubscriber without the activity, unlike the other requests.
     */
    private void uploadLocation(String data) {
        Log.e("tag", data);
        addSubscription(ApiClient.getInstance().uploadLocation(new ApiSubscriber<>(new ResultCallback<MainUploadLocationResponseBean>() {
                    @Override
                    public void onResult(MainUploadLocationResponseBean mainUploadLocationResponseBean) {
                        if (mainUploadLocationResponseBean.isSuccess() && mainUploadLocationResponseBean.getCode() == 200) {
                            //启动对讲，存储 hamCode 到本地
                            if (TextUtils.isEmpty(UserManager.getInstance().getHamCode())) {
                                UserManager.getInstance().saveHamCode(mainUploadLocationResponseBean.getData().getHamCode());
                                ARouter.getInstance().build("/activity/HamChatActivity").navigation();
                            }
                        } else {
                            //失败，比如 Token 过期
                            ToastUtils.showToast(mainUploadLocationResponseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                }),
                data
        ));
    }

    //车辆保养、立即参检、立即体检
    private void openServiceWeb() {
        // Types 2 and 3 open the same page and differ only in the log tag, A-08 against A-09. Any
        // other value, including the default 0, opens nothing.
        if (serviceType == 1) {
            ARouter.getInstance().build("/activity/WebActivity")
                    .withString("TITLE", "车辆保养")
                    .withString("URL", "https://portal.example:9099/maintenance?token=" + UserManager.getInstance().getToken())
                    .navigation();
            AppUtils.addLog("A-04", null);
        } else if (serviceType == 2) {
            ARouter.getInstance().build("/activity/WebActivity")
                    .withString("TITLE", getResources().getString(R.string.car_physical))
                    .withString("URL", "https://portal.example:9099/aMedical?token=" + UserManager.getInstance().getToken())
                    .navigation();
            AppUtils.addLog("A-08", null);
        } else if (serviceType == 3) {
            ARouter.getInstance().build("/activity/WebActivity")
                    .withString("TITLE", getResources().getString(R.string.car_physical))
                    .withString("URL", "https://portal.example:9099/aMedical?token=" + UserManager.getInstance().getToken())
                    .navigation();
            AppUtils.addLog("A-09", null);
        }
    }

    /**
     * Asks the server whether a repair record exists. True opens the page for the current
     * serviceType, while false shows the care dialog instead. An unsuccessful reply shows the
     * server message.
     */
    private void checkServiceAndOpen() {
        addSubscription(ApiClient.getInstance().hasRepairRecord(new SwipeRefreshSubscriber<>(new ResultCallback<BaseDataBooleanBean>() {
                    @Override
                    public void onResult(BaseDataBooleanBean baseBooleanBean) {

                        if (baseBooleanBean.isSuccess() && baseBooleanBean.getCode() == 200) {
                            if (baseBooleanBean.isData()) {
                                openServiceWeb();
                            } else {
                                DialogHelper.showCareDialog(MainActivity.this);
                            }
                        } else {
                            ToastUtils.showToast(baseBooleanBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                }, this)
        ));
    }

    /**
     * Sends the event-33 position to addRepairRecord. On success the page for whatever serviceType
     * is currently stored opens, so it depends on the tap that set it.
     */
    private void requestCheckStatus(int position) {
        addSubscription(ApiClient.getInstance().addRepairRecord(new SwipeRefreshSubscriber<>(new ResultCallback<BaseDataStringBean>() {

                    @Override
                    public void onResult(BaseDataStringBean baseDataStringBean) {
                        if (baseDataStringBean.isSuccess() && baseDataStringBean.getCode() == 200) {
                            openServiceWeb();
                        } else {
                            ToastUtils.showToast(baseDataStringBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                }, this), position
        ));
    }

    /**
     * Sends the confirmed password with the user id. On success the password is always saved
     * locally; an unsuccessful reply only shows the server message.
     */
    private void setPrivacyPassword(String password) {
        addSubscription(ApiClient.getInstance().updatePrivacyPassword(new SwipeRefreshSubscriber<>(new ResultCallback<BaseBean>() {

                    @Override
                    public void onResult(BaseBean baseBean) {
                        if (baseBean.isSuccess() && baseBean.getCode() == 200) {
                            // This check runs before the local save below, so an empty stored
                            // password means a first-time setup: state is reset and the success
                            // dialog shown. Changing an existing password only shows the server
                            // message.
                            if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())) {
                                firstPassword = "";
                                passwordPending = false;
                                DialogHelper.showPswSetSuccessDialog(MainActivity.this);
                            } else {
                                ToastUtils.showToast(baseBean.getMessage());
                            }
                            //本地存一份
                            UserManager.getInstance().savePrivacyPassword(password);
                        } else {
                            ToastUtils.showToast(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                }, this), UserManager.getInstance().getUserId(), password
        ));
    }

    /**
     * Posts a runnable that polls until the root view has a positive width and height, then checks
     * the app version once.
     */
    private void waitLayoutThenCheckUpdate() {
        Runnable updateAfterLayout = new Runnable() {
            @Override
            public void run() {
                View contentView = MainActivity.this.findViewById(R.id.root);
                if (null == contentView
                        || contentView.getWidth() <= 0
                        || contentView.getHeight() <= 0) {
                    // Retries every 5 ms while the root view is missing or not yet measured.
                    handler.postDelayed(this, 5);
                    return;
                }
                checkAppVersion();
                // Clears any copy of this runnable still queued, so the check runs only once.
                handler.removeCallbacks(this);
            }
        };
        handler.post(updateAfterLayout);
    }

    /**
     * Fetches the latest version info without login data; failures and a null data field are
     * ignored.
     */
    private void checkAppVersion() {
        addSubscription(
                ApiClient.getInstance()
                        .getVersionInfo()
                        .subscribe(
                                new ApiSubscriber<>(new ResultCallback<VersionUpdateResponseBean>() {
                                    @Override
                                    public void onResult(VersionUpdateResponseBean bean) {
                                        if (null != bean.getData()) {
                                            VersionUpdateResponseBean.DataBean data = bean.getData();
                                            // The dialog appears only when the server version code
                                            // is strictly greater. For example, 12 against an
                                            // installed 11 shows it, while 11 against 11 does not.
                                            if (data.getVersionCode() > AppUtils.getVersionCode(MyApplicationLike.context)) {
                                                UpdateDialogFragment updateDialog = new UpdateDialogFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("versionUpdateResponseBean", data);
                                                updateDialog.setArguments(bundle);
                                                updateDialog.show(getFragmentManager(), UpdateDialogFragment.class.getName());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {

                                    }
                                })
                        )
        );
    }

}
