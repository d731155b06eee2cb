/*
 * Logs a user in with a phone number and an SMS verification code. Text watchers on the two fields
 * keep the clear icons and the login button matched to whether each field is empty. Clicks go
 * through one throttled onClick, which validates the input and then either requests a code or
 * posts the login request. The countdown on mTvGetCode starts only on a 200 success reply to the
 * code request. A successful login stores the reply as JSON under SpUtils "user", posts
 * TaggedValue(1) on EventBus, opens MainActivity and closes this screen.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.bean.LoginBean;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.CodeCountDownTimer;
import com.talnevia.lizhichuxing.utils.JsonUtils;
import com.talnevia.lizhichuxing.utils.PhoneUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.talnevia.lizhichuxing.utils.ToastUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_phone_delete)
    ImageView mIvPhoneDelete;
    @BindView(R.id.iv_psw_delete)
    ImageView mIvPswDelete;
    /**
     * Built once in initView, started by requestVerificationCode's success reply and cancelled in
     * onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The button starts disabled because both fields are empty; the watchers added in initData
        // enable it later.
        mTvLogin.setEnabled(false);
        // 倒计时。
        countDownTimer = new CodeCountDownTimer(
                mTvGetCode,
                59000L,
                1000L
        );
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //手机号
        mEtPhone.addTextChangedListener(new com.talnevia.lizhichuxing.util.text.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches call updateLoginButton, so the button follows the phone and code
                // fields together, not just this one.
                if (editable.toString().length() > 0) {
                    mIvPhoneDelete.setVisibility(View.VISIBLE);
                    updateLoginButton();
                } else {
                    mIvPhoneDelete.setVisibility(View.GONE);
                    updateLoginButton();
                }
            }
        });
        //验证码
        mEtCode.addTextChangedListener(new com.talnevia.lizhichuxing.util.text.SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    mIvPswDelete.setVisibility(View.VISIBLE);
                    updateLoginButton();
                } else {
                    mIvPswDelete.setVisibility(View.GONE);
                    updateLoginButton();
                }
            }
        });
    }

    // 修改登录按钮的显示状态。
    private void updateLoginButton() {
        // TextUtils.isEmpty is true for an empty Editable, but a field holding only spaces counts
        // as filled. The button can therefore enable even though onClick trims the phone before
        // validating it.
        if (TextUtils.isEmpty(mEtPhone.getText()) ||
                TextUtils.isEmpty(mEtCode.getText())) {
            mTvLogin.setBackground(getResources().getDrawable(R.drawable.bg_bfbfbf_r_5));
            mTvLogin.setEnabled(false);
        } else {
            mTvLogin.setBackground(getResources().getDrawable(R.drawable.c37c2bc_1ad9c4));
            mTvLogin.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_login,
            R.id.iv_phone_delete, R.id.iv_psw_delete,
            R.id.tv_user_agree, R.id.tv_hide_policy
    })
    public void onClick(View view) {
        // Throttle.shouldThrottle receives the clicked view's id, and when it returns true the
        // click is dropped. This is on top of the debouncing the binding already applies.
        if (Throttle.shouldThrottle(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.tv_get_code://获取验证码
                // The keyboard is hidden before the empty check, so it closes even when the toast
                // asks for a number. The number's format is checked later, in
                // requestVerificationCode.
                hideKeyboard();
                if (TextUtils.isEmpty(mEtPhone.getText())) {
                    ToastUtils.showToast("请输入手机号码");
                    return;
                }
                requestVerificationCode();
                break;
            case R.id.tv_login://登录
                if (TextUtils.isEmpty(mEtPhone.getText())) {
                    ToastUtils.showToast("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mEtCode.getText())) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // The format is checked on the trimmed phone, which is the same string later sent
                // to login; the code is sent untrimmed.
                if (!PhoneUtils.isMobileNumber(mEtPhone.getText().toString().trim())) {
                    ToastUtils.showToast("手机号码不可用");
                    return;
                }
                // Login needs the device token stored under SpUtils "deviceToken". When none is
                // stored, the empty default stops login here with a toast.
                String deviceToken = SpUtils.getString("deviceToken", "deviceToken", "");
                if (TextUtils.isEmpty(deviceToken)) {
                    ToastUtils.showToast("deviceToken为空");
                    return;
                }
                hideKeyboard();
                login(mEtPhone.getText().toString().trim(), mEtCode.getText().toString(), deviceToken);
                break;
            case R.id.iv_phone_delete://号码删除
                // setText(null) empties the field and also fires its watcher, which hides the icon
                // and updates the button just as the next two lines do.
                mEtPhone.setText(null);
                mIvPhoneDelete.setVisibility(View.GONE);
                updateLoginButton();
                hideKeyboard();
                break;
            case R.id.iv_psw_delete://验证码删除
                mEtCode.setText(null);
                mIvPswDelete.setVisibility(View.GONE);
                updateLoginButton();
                hideKeyboard();
                break;
            case R.id.tv_user_agree://用户协议
                ARouter.getInstance()
                        .build("/activity/UserAgreementActivity")
                        .navigation();
                break;
            case R.id.tv_hide_policy://隐私政策
                ARouter.getInstance()
                        .build("/activity/HidePolicyActivity")
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showToast("手机号码不可用");
            return;
        }
        // onFailure does nothing, so a failed request shows no toast and does not start the
        // countdown.
        ApiSubscriber apiSubscriber = new ApiSubscriber(new ResultCallback<BaseBean>() {

            /**
             * 错误或异常时的调用
             */
            @Override
            public void onFailure(Throwable e) {

            }

            /**
             * 成功的业务数据
             */
            @Override
            public void onResult(BaseBean result) {
                // The countdown starts only when isSuccess and code 200 both hold. The server's
                // message is toasted for every reply, whether it succeeded or not.
                if (result.isSuccess()) {
                    if (result.getCode() == 200) {
                        countDownTimer.start();
                    }
                }
                ToastUtils.showToast(result.getMessage());
            }

        });


        addSubscription(ApiClient.getInstance().sendMobileCode(apiSubscriber, phone));
    }

    /**
     * 登录
     */
    private void login(String mobile, String code, String deviceToken) {
        //订阅
        SwipeRefreshSubscriber swipeRefreshSubscriber = new SwipeRefreshSubscriber(new ResultCallback<Response<LoginBean>>() {
            /**
             * 错误或异常时的调用
             */
            @Override
            public void onFailure(Throwable e) {

            }

            /**
             * 成功的业务数据
             */
            @Override
            public void onResult(Response<LoginBean> result) {
                // A null body gives the maintenance toast. A body whose code is not 200, or whose
                // isSuccess is false, toasts its own message.
                if (result.body() != null) {
                    if (result.body().getCode() == 200 && result.body().isSuccess()) {
                        LoginBean loginBean = result.body();
                        // When the reply succeeds but getData is null, nothing happens: no toast,
                        // no save and no navigation.
                        if (loginBean.isSuccess() && loginBean.getData() != null) {
                            // The whole LoginBean is saved as JSON, not just its data; the next
                            // line reads it back only to log it.
                            SpUtils.putString("user", "user", JsonUtils.toJson(loginBean));
                            Log.e("tag", SpUtils.getString("user", "user", ""));
                            EventBus.getDefault().post(new TaggedValue<>(1));

                            // 登录成功跳转界面
                            ARouter.getInstance()
                                    .build("/activity/MainActivity")
                                    .navigation(LoginActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                            AppUtils.addLog("0-0", null);
                                            //退出界面
                                            onBackPressed();
                                        }
                                    });
                        }
                    } else {
                        ToastUtils.showToast(result.body().getMessage());
                    }
                } else {
                    ToastUtils.showToast("系统维护中，请稍后登录！");
                }
            }
        }, this);
        //发起请求
        addSubscription(ApiClient.getInstance().requestLogin(swipeRefreshSubscriber, mobile, code, deviceToken));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView built the timer. Cancelling
        // here ends any running countdown along with the screen.
        if(countDownTimer != null) countDownTimer.cancel();
    }
}
