/*
 * Shows the user's phone and drives a privacy-password dialog through three flows kept in
 * passStep: set a new password (1), change it (2), and clear it after the forget path (3). Each
 * typed password reaches onPasswordEntered, which uses firstInput, awaitingConfirm and
 * oldPasswordVerified to step through entry, confirmation and old-password checks. A completed
 * flow dismisses the dialog and calls changePassword. Closing the dialog resets the flags and
 * recomputes passStep from the stored password. A successful reply sets passStep, the title and
 * the stored password.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.utils.ToastUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassDialog;
import com.talnevia.lizhichuxing.widget.passWordDialog.PayPassView;

public class MeAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Set to 3 only by onForgetPassword. It is recomputed as 1 or 2 on every dismiss.
     */
    private int passStep;  //1 设定密码  2修改密码  3忘记密码
    // 跟踪第一次输入的值与确认阶段
    private String firstInput;   //保留首次密码输入
    private boolean awaitingConfirm; // false 表示首次输入而不是确认
    private boolean oldPasswordVerified; // 验证旧密码是否通过


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("账户与安全");
        mTvPhone.setText( TextUtils.isEmpty(UserManager.getInstance().getPhone()) ? getResources().getString(R.string.no_data) : UserManager.getInstance().getPhone());
        // The starting flow depends only on whether UserManager holds a privacy password: empty
        // gives flow 1, otherwise flow 2.
        if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())){
            mTvTitle.setText("隐私密码");
            passStep=1;
        }else{
            mTvTitle.setText("重置隐私密码");
            passStep=2;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Called through the ViewBinding's debouncing listener. The Throttle check by view id adds a
     * second guard before a new dialog opens.
     */
    @OnClick({R.id.rl_psw})
    public void onClick(View v) {
        // 忽略快速重复点击
        if (Throttle.shouldThrottle(v.getId())) {
            return;
        }
        if (v.getId() == R.id.rl_psw) {
            showPayPassDialog();
        }

    }


    private void resetPasswordState() {
        firstInput = "";
        awaitingConfirm = false;
        oldPasswordVerified = false;
    }

    /**
     * Builds a fresh dialog on each call, so progress lives only in the activity fields. The hint
     * and cancel text follow the stored password rather than passStep.
     */
    private void showPayPassDialog() {

        final PayPassDialog dialog = new PayPassDialog(this);
        PayPassView payPassView = dialog.getPayPassView();
        if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())) {
            payPassView.setHintText("请设置隐私管理二级密码");
            payPassView.setCancelText("");
            payPassView.clearInput();
        } else {
            payPassView.setHintText("请输入旧密码");
            payPassView.setCancelText("取消密码");
            payPassView.clearInput();
        }

        // Registered before any input, so closing the dialog goes through onDialogDismissed and
        // resets the flags.
        dialog.setDismissCallback(this::onDialogDismissed);
        payPassView.setPayClickListener(new PayPassView.PayClickListener() {

            // Example for flow 1: typing 1234 stores it and sets awaitingConfirm. Typing 1234
            // again dismisses the dialog and sends 1234 with type 1. Typing 5678 instead shows the
            // mismatch hint and returns to the first-entry step.
            @Override
            public void onPasswordEntered(String password) {
                if (passStep == 1) {
                    // 创建新密码：第一次输入 -> 再次确认
                    if (awaitingConfirm) {
                        if (TextUtils.equals(password, firstInput)) {
                            // 两次一致，调用更改接口
                            awaitingConfirm = false;
                            firstInput = "";
                            dialog.dismiss();
                            changePassword(password, 1);
                        } else {
                            // 两次不一致，提示并重新开始
                            payPassView.setHintText("两次密码输入不一致");
                            payPassView.clearInput();
                            awaitingConfirm = false;
                            firstInput = "";
                        }
                    } else {
                        // 第一次输入，保存并提示再次输入
                        awaitingConfirm = true;
                        firstInput = password;
                        payPassView.setHintText("再次输入新密码");
                        payPassView.clearInput();
                    }
                } else if (passStep == 2) {
                    // 修改密码流程：先验证旧密码
                    if (oldPasswordVerified) {
                        // 已验证旧密码，现在是输入(或确认)新密码的流程
                        if (awaitingConfirm) {
                            // Flow 2 uses the same confirm pair, but only after the old password
                            // passed. A mismatch keeps oldPasswordVerified true, so the user
                            // re-enters only the new password.
                            if (TextUtils.equals(password, firstInput)) {
                                awaitingConfirm = false;
                                firstInput = "";
                                dialog.dismiss();
                                changePassword(password, 2);
                                mTvTitle.setText("重置隐私密码");
                            } else {
                                payPassView.setHintText("两次密码输入不一致");
                                payPassView.clearInput();
                                awaitingConfirm = false;
                                firstInput = "";
                            }
                        } else {
                            awaitingConfirm = true;
                            firstInput = password;
                            payPassView.setHintText("再次输入新密码");
                            payPassView.clearInput();
                        }
                    } else {
                        // 验证旧密码：比较输入是否等于保存的密码
                        String old = UserManager.getInstance().getPrivacyPassword();
                        // The old password is compared with the locally stored value only. No
                        // request is sent until the new one is confirmed.
                        if (TextUtils.equals(password, old)) {
                            oldPasswordVerified = true;
                            payPassView.clearInput();
                            payPassView.setHintText("请输入新密码");
                        } else {
                            payPassView.setHintText("原密码输入有误");
                            payPassView.clearInput();
                            oldPasswordVerified = false;
                        }
                    }
                } else if (passStep==3){

                    // Flow 3 needs one correct entry of the stored password. It then sends an
                    // empty password with type 3, which the success callback turns back into flow
                    // 1.
                    if (TextUtils.equals(password, UserManager.getInstance().getPrivacyPassword())) {
                        // 旧密码验证并发送
                        changePassword("", 3);
                        payPassView.clearInput();
                        dialog.dismiss();
                    } else {
                        payPassView.setHintText("原密码输入有误");
                        payPassView.clearInput();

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
                // Switches the open dialog into flow 3 without touching firstInput or the other
                // flags. Dismiss clears them later.
                passStep = 3;
                payPassView.setHintText("请输入旧密码");
                payPassView.setCancelText("");

                payPassView.clearInput();
            }
        });
    }

    /**
     * An unfinished forget flow falls back to 1 or 2 once the dialog closes.
     */
    private void onDialogDismissed() {
        resetPasswordState();
        passStep = TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword()) ? 1 : 2;
    }


    /**
     * Sends the password with the current user id through ApiClient and hands the request to
     * addSubscription. Only isSuccess together with code 200 changes local state; any other reply
     * just shows its message.
     */
    private void changePassword(final String psw,int type) {

        addSubscription(ApiClient.getInstance().resetPrivacyPassword(
                new SwipeRefreshSubscriber<BaseBean>(new ResultCallback<BaseBean>() {
                    @Override
                    public void onResult(BaseBean result) {
                        if (result.isSuccess()) {
                            if (result.getCode() == 200) {
                                // Types 1 and 2 both leave a password in place, so both map to
                                // flow 2. Type 3 clears it and maps to flow 1.
                                if(type==1){
                                    passStep = 2;
                                }else if(type==2){
                                    passStep = 2;
                                }else if(type==3){
                                    passStep = 1;
                                }
                                mTvTitle.setText(passStep == 1 ? "隐私密码" : "重置隐私密码");
                                resetPasswordState();
                                // This reads the stored password before it is updated below.
                                // Setting one for the first time shows the success dialog, while a
                                // change or clear shows the server message as a toast.
                                if (TextUtils.isEmpty(UserManager.getInstance().getPrivacyPassword())){
                                    DialogHelper.showPswSetSuccessDialog(MeAccountActivity.this);
                                }else{
                                    ToastUtils.showToast(result.getMessage());
                                }
                                // For type 3 psw is empty, so the next initView or dismiss sees no
                                // password.
                                UserManager.getInstance().setPrivacyPassword(psw);
                            } else {
                                ToastUtils.showToast(result.getMessage());
                            }
                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                    }
                }, MeAccountActivity.this),
                UserManager.getInstance().getUserId(),
                psw));
    }
}
