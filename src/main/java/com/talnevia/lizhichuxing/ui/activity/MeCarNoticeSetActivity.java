/*
 * Shows a vehicle's notice settings and lets the user change them and a privacy password.
 * loadNoticeSettings fetches the settings into fields and views. Row taps and EventBus tags 16 and
 * 17 call updateNotice, which reloads the settings after each successful update, so the switch
 * icons change only once the server reply returns. The time-window and inspection rows open other
 * screens with the current values. Password entry runs as a state machine over passwordStep,
 * awaitingConfirm, firstPassword and oldPasswordVerified, which the dialog's dismiss callback
 * resets.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.CarMessageNoticeBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassDialog;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassView;

public class MeCarNoticeSetActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    /**
     * 低电压提醒
     */
    @BindView(R.id.iv_low_voltage)
    ImageView mIvLowVoltage;
    /**
     * 疲劳驾驶判断
     */
    @BindView(R.id.iv_driving)
    ImageView mIvDriving;
    /**
     * 为 0 时不可设置提醒，为 1 时可设置
     */
    int objStatus;
    /**
     * The fields below are filled only by loadNoticeSettings. Until the first response arrives they hold
     * 0 or null, and objStatus 0 makes every row show the no-vehicle dialog.
     */
    private int moveStatus;
    /**
     * Hold the alert window as the server sent it and are passed unchanged to the time screen; an
     * empty value shows as 00:00 on the row.
     */
    private String startTime;
    private String endTime;
    /**
     * 年审到期提醒
     */
    private int inspectStatus;
    /**
     * Passed as-is to the inspection screen together with inspectStatus.
     */
    private String inspectTimeStr;
    /**
     * 0 shows the driving switch closed and 1 open; a tap sends the other value.
     */
    private int tiredStatus;
    /**
     * True between the first and the confirming entry of a new password; firstPassword holds the
     * first entry meanwhile.
     */
    private boolean awaitingConfirm;
    /**
     * 低压提醒
     */
    private int lowVoltageStatus;
    @BindView(R.id.tv_error_time)
    TextView mTvErrorTime;
    @BindView(R.id.tv_title_psw)
    TextView mTvTitlePsw;
    /**
     * Reset to an empty string, not null, by clearPasswordState and after each confirm attempt.
     */
    private String firstPassword;
    /**
     * 1：设置密码，2：重置密码，3：取消密码
     */
    private int passwordStep;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_car_notice_set;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("车辆提醒设置");

        // The step follows whether a privacy password is stored: none means set (1), one means
        // reset (2), and the row title matches.
        if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())) {
            mTvTitlePsw.setText("隐私密码");
            passwordStep = 1;
        } else {
            mTvTitlePsw.setText("重置隐私密码");
            passwordStep = 2;
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadNoticeSettings();
    }

    @OnClick({R.id.rl_conceal_psw, R.id.rl_driving, R.id.rl_error_time, R.id.rl_low_voltage, R.id.rl_expiration})
    public void onClick(View view) {
        // Skips the click when Throttle.shouldThrottle reports this view id, so a rapid second tap
        // sends no second request.
        if (Throttle.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_conceal_psw:
                showPasswordDialog();
                break;
            case R.id.rl_driving:
                // objStatus 0 makes every row except the password row show the remind dialog
                // instead; a value other than 0 or 1 does nothing.
                if (objStatus == 0x00) {
                    DialogHelper.showCarRemindDialog(this);
                } else if (objStatus == 0x01) {
                    // Sends the opposite of the current state, e.g. tiredStatus 1 sends "0". Only
                    // the tired argument is filled and the other six are empty strings; a status
                    // other than 0 or 1 sends nothing.
                    if (tiredStatus == 0x00) {
                        updateNotice("", "", "", "1",
                                "", "", "");
                    } else if (tiredStatus == 0x01) {
                        updateNotice("", "", "", "0",
                                "", "", "");
                    }
                }
                break;
            case R.id.rl_error_time:
                if (objStatus == 0x00) {
                    DialogHelper.showCarRemindDialog(this);
                } else if (objStatus == 0x01) {
                    // Hands over the window from the last load, which is null before any load has
                    // succeeded.
                    ARouter.getInstance().build("/activity/MeCarErrorTimeActivity")
                            .withInt("moveStatus", moveStatus)
                            .withString("startTime", startTime)
                            .withString("endTime", endTime)
                            .navigation();
                }
                break;
            case R.id.rl_low_voltage:
                if (objStatus == 0x00) {
                    DialogHelper.showCarRemindDialog(this);
                } else if (objStatus == 0x01) {
                    // The same toggle as the driving row, but carried in the last argument,
                    // lowStatus.
                    if (lowVoltageStatus == 0x00) {
                        updateNotice("", "", "", "",
                                "", "", "1");
                    } else if (lowVoltageStatus == 0x01) {
                        updateNotice("", "", "", "",
                                "", "", "0");
                    }
                }
                break;
            case R.id.rl_expiration:
                if (objStatus == 0x00) {
                    DialogHelper.showCarRemindDialog(this);
                } else if (objStatus == 0x01) {
                    // Hands over the inspection values from the last load.
                    ARouter.getInstance().build("/activity/MeCarExpirationActivity")
                            .withInt("inspectStatus", inspectStatus)
                            .withString("inspectTimeStr", inspectTimeStr)
                            .navigation();
                }
                break;
        }
    }

    @Override
    protected void handleMessage(TaggedValue taggedValue) {
        switch (taggedValue.getFirst()) {
            // 18 only reloads the settings. 17 carries a status in second and a string in value,
            // sent as inspectStatus and inspectTimeStr.
            case 18:
                loadNoticeSettings();
                break;
            case 17:
                int newInspectStatus = taggedValue.getSecond();
                String newInspectTime = (String) taggedValue.getValue();
                updateNotice("", "", "", "",
                        String.valueOf(newInspectStatus), newInspectTime, "");
                break;
            // Tag 16 carries a status in second and both times in value: the first five characters
            // are the start and the rest the end, e.g. "08:0018:00" gives "08:00" and "18:00". The
            // value must have at least five characters for substring to succeed.
            case 16:
                int newMoveStatus = taggedValue.getSecond();
                String times = (String) taggedValue.getValue();
                String newStartTime = times.substring(0, 5);
                String newEndTime = times.substring(5, times.length());
                updateNotice(String.valueOf(newMoveStatus), newStartTime, newEndTime,
                        "", "", "", "");
                break;
        }
    }

    /**
     * Fetches the current user's settings. On success with data, each value is copied into its
     * field and the error-time text and both switch icons are redrawn. Null data leaves everything
     * unchanged, a failed code toasts the server message, and onFailure does nothing.
     */
    private void loadNoticeSettings() {
        addSubscription(ApiClient.getInstance().requestCarNotice(new SwipeRefreshSubscriber<>(new ResultCallback<CarMessageNoticeBean>() {
            @Override
            public void onResult(CarMessageNoticeBean bean) {
                // Both isSuccess and code 200 are required; anything else toasts the message.
                if (bean.isSuccess() && bean.getCode() == 200) {
                    if (bean.getData() != null) {
                        objStatus = bean.getData().getObjStatus();

                        moveStatus = bean.getData().getMoveStatus();
                        startTime = bean.getData().getStartTime();
                        endTime = bean.getData().getEndTime();
                        // E.g. a start of "22:00" with an empty end shows "22:00至00:00".
                        mTvErrorTime.setText((TextUtils.isEmpty(startTime) ? "00:00" : startTime)
                                + "至" + (TextUtils.isEmpty(endTime) ? "00:00" : endTime));

                        inspectStatus = bean.getData().getInspectStatus();
                        inspectTimeStr = bean.getData().getInspectTimeStr();

                        tiredStatus = bean.getData().getTiredStatus();
                        // A status other than 0 or 1 keeps the previous icon.
                        if (tiredStatus == 0x00) {
                            mIvDriving.setBackgroundResource(R.drawable.ic_close_notice);
                        } else if (tiredStatus == 0x01) {
                            mIvDriving.setBackgroundResource(R.drawable.ic_open_notice);
                        }

                        lowVoltageStatus = bean.getData().getLowVoltageStatus();
                        if (lowVoltageStatus == 0x00) {
                            mIvLowVoltage.setBackgroundResource(R.drawable.ic_close_notice);
                        } else if (lowVoltageStatus == 0x01) {
                            mIvLowVoltage.setBackgroundResource(R.drawable.ic_open_notice);
                        }
                    }
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }, MeCarNoticeSetActivity.this), UserManager.getInstance().getUserId()));
    }

    /**
     * Sends one change for the current user, with the arguments in the fixed order shown. Callers
     * fill only the group they change and pass empty strings for the rest. Success reloads the
     * settings so fields and icons take the server's values; a failed code toasts the message.
     */
    private void updateNotice(String moveStatus, String startTime, String endTime, String tiredStatus, String
            inspectStatus, String inspectTimeStr, String lowStatus) {
        addSubscription(ApiClient.getInstance().updateVehicleWarn(new ApiSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    loadNoticeSettings();
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }), UserManager.getInstance().getUserId(), moveStatus, startTime, endTime, tiredStatus, inspectStatus, inspectTimeStr,
                lowStatus));
    }

    /**
     * Returns the password flow to its first entry and leaves passwordStep as it is.
     */
    private void clearPasswordState() {
        firstPassword = "";
        awaitingConfirm = false;
        oldPasswordVerified = false;
    }

    private boolean oldPasswordVerified;

    /**
     * Builds a new dialog on each call. The hint and cancel text follow whether a password is
     * stored, but entry handling follows passwordStep. The two agree only while passwordStep
     * matches the stored password, which initView, the dismiss callback and submitPassword
     * maintain.
     */
    private void showPasswordDialog() {
        PayPassDialog dialog = new PayPassDialog(this);
        PayPassView payView = dialog.getPayPassView();
        if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())) {
            payView.setHintText("请设置隐私管理二级密码");
            payView.setCancelText("");
            payView.clearInput();
        } else {
            payView.setHintText("请输入旧密码");
            payView.setCancelText("取消密码");
            payView.clearInput();
        }
        // Dismissal by any path resets the flow, so a half-entered new password never carries into
        // the next dialog.
        dialog.setDismissCallback(this::onPasswordDialogDismissed);
        payView.setPayClickListener(new PayPassView.PayClickListener() {
            @Override
            public void onPasswordEntered(String s) {
                // Step 1 keeps the first entry and requires the second to match it. A match
                // dismisses and submits; a mismatch drops back to the first entry. E.g. "123456"
                // then "123457" shows the mismatch hint and waits for a new first entry.
                if (passwordStep == 1) {
                    if (awaitingConfirm) {
                        if (TextUtils.equals(s, firstPassword)) {
                            awaitingConfirm = false;
                            firstPassword = "";
                            dialog.dismiss();
                            submitPassword(s, 1);
                        } else {
                            payView.setHintText("两次密码输入不一致");
                            payView.clearInput();
                            awaitingConfirm = false;
                            firstPassword = "";
                        }
                    } else {
                        awaitingConfirm = true;
                        firstPassword = s;
                        payView.setHintText("再次输入新密码");
                        payView.clearInput();
                    }
                } else if (passwordStep == 2) {
                    // Step 2 first checks the entry against the stored password, and only then
                    // runs the same two-entry flow. A wrong old password keeps asking for it.
                    if (oldPasswordVerified) {
                        if (awaitingConfirm) {
                            if (TextUtils.equals(s, firstPassword)) {
                                awaitingConfirm = false;
                                firstPassword = "";
                                dialog.dismiss();
                                submitPassword(s, 2);
                            } else {
                                payView.setHintText("两次密码输入不一致");
                                payView.clearInput();
                                awaitingConfirm = false;
                                firstPassword = "";
                            }
                        } else {
                            awaitingConfirm = true;
                            firstPassword = s;
                            payView.setHintText("再次输入新密码");
                            payView.clearInput();
                        }
                    } else {
                        if (TextUtils.equals(s, UserManager.getInstance().getPrivacyPassword())) {
                            oldPasswordVerified = true;
                            payView.clearInput();
                            payView.setHintText("请输入新密码");
                        } else {
                            payView.setHintText("原密码输入有误");
                            payView.clearInput();
                            oldPasswordVerified = false;
                        }
                    }
                } else if (passwordStep == 3) {
                    // Step 3 requires the stored password and then submits an empty password,
                    // which clears it.
                    if (TextUtils.equals(s, UserManager.getInstance().getPrivacyPassword())) {
                        submitPassword("", 3);
                        payView.clearInput();
                        dialog.dismiss();
                    } else {
                        payView.setHintText("原密码输入有误");
                        payView.clearInput();
                    }
                }
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onForgetPassword() {
                // Switches this open dialog to the cancel flow; the dismiss callback restores
                // passwordStep if the cancel is not completed.
                passwordStep = 3;
                payView.setHintText("请输入旧密码");
                payView.setCancelText("");
                payView.clearInput();
            }
        });
    }

    private void onPasswordDialogDismissed() {
        clearPasswordState();
        // A cancel begun with the link and left unfinished must not turn the next entry into a cancel.
        passwordStep = TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword()) ? 1 : 2;
    }

    /**
     * Sends the new password, or an empty one for a cancel, for the current user. On success,
     * passwordStep is set for what is stored next: 2 after a set or reset, 1 after a cancel.
     */
    private void submitPassword(String password, int step) {
        addSubscription(ApiClient.getInstance().resetPrivacyPassword(new SwipeRefreshSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean bean) {
                if (bean.isSuccess() && bean.getCode() == 200) {
                    if (step == 1) {
                        passwordStep = 2;
                    } else if (step == 2) {
                        passwordStep = 2;
                    } else if (step == 3) {
                        passwordStep = 1;
                        mTvTitlePsw.setText("隐私密码");
                    }

                    clearPasswordState();

                    // This check runs before setPrivacyPassword below, so it tests the password
                    // stored before this call. If there was none (a first set), the title switches
                    // to reset and the success dialog opens; otherwise the server message is
                    // toasted.
                    if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())) {
                        mTvTitlePsw.setText("重置隐私密码");
                        clearPasswordState();
                        DialogHelper.showPswSetSuccessDialog(MeCarNoticeSetActivity.this);
                    } else {
                        AppUtils.showToast(bean.getMessage());
                    }
                    UserManager.getInstance().setPrivacyPassword(password);
                } else {
                    AppUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }, MeCarNoticeSetActivity.this), UserManager.getInstance().getUserId(), password));
    }

}
