/*
 * Runs at launch. It checks the app signature, then either opens the main screen after a short
 * delay or, on first launch, opens the welcome screen; if the check fails it shows an update
 * dialog instead. Separately, initData refreshes the stored login token when a user is logged in
 * and the stored login time passes a time check. The first-launch flag in SpUtils decides between
 * the two routes, and it is written before the welcome screen opens, so every later launch takes
 * the delayed main route.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.UpdateTokenResponseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ApiSubscriber;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.ui.fragment.UpdateDialogFragment;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.talnevia.lizhichuxing.widget.SignCheck;

import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        SignCheck signCheck = new SignCheck(this, "66:2B:2B:FA:43:F9:F5:DB:D8:33:07:69:FB:84:AC:E3:1E:13:98:19");//签名校验
        // When verify fails, no route is taken; this branch only shows the dialog.
        if (signCheck.verify()) {

            // The flag defaults to false, so a fresh install reads false and takes the welcome
            // branch below.
            if (SpUtils.getBoolean("IS_FRIST_LOGINI", "IS_FRIST_LOGINI", false))
            {//不是第一次安装   跳到主界面
                // Waits 1200 ms, keeping the splash on screen, before goToMain runs.
                handler.postDelayed(this::goToMain, 1200L);
            }else {
                SpUtils.putBoolean("IS_FRIST_LOGINI", "IS_FRIST_LOGINI", true);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/WelcomeActivity").navigation(this, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                    @Override
                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                        // Closes the splash only after the welcome screen has been reached.
                        SplashActivity.this.onBackPressed();
                    }
                });
            }

        } else {
            UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog receives a null version bean under the key it reads.
            bundle.putParcelable("versionUpdateResponseBean", null);
            updateDialogFragment.setArguments(bundle);
            updateDialogFragment.show(getFragmentManager(), UpdateDialogFragment.class.getName());
        }
    }

    private void goToMain() {

        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/MainActivity").navigation();
        // The main screen is requested before the splash closes.
        onBackPressed();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {//如果登录了

            //  更新  本地  token
            long current = System.currentTimeMillis();//系统当前的时间
            //登录返回时间加一个月
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(UserManager.getInstance().getLoginReturnTime()));
            calendar.add(Calendar.MONTH, 1);//一个月
            // The login return time plus one calendar month, in milliseconds; because Calendar.add
            // moves by calendar months, the added span is between 28 and 31 days.
            long time180 = calendar.getTime().getTime();

            Log.e("tag1", current + "系统时间");
            Log.e("tag1", time180 + "登录返回时间 + 一个月的时间");
            Log.e("tag1", UserManager.getInstance().getLoginReturnTime() + "登录返回时间");

            // updateToken runs only when both comparisons hold; otherwise the stored token stays
            // as it is.
            if (current < UserManager.getInstance().getLoginReturnTime() && (current + time180 > UserManager.getInstance().getLoginReturnTime())) {
                Log.e("tag1", "更新本地了token - 和时间");
                updateToken();
            }


        }
    }

    private void updateToken() {
        addSubscription(ApiClient.getInstance().updateToken(new ApiSubscriber(new ResultCallback<UpdateTokenResponseBean>() {
            @Override
            public void onResult(UpdateTokenResponseBean result) {
                if (result.isSuccess() && result.getCode() == 200) {
                    // On success both the token and its refresh time are saved, so the next launch
                    // checks against the new time.
                    UserManager.getInstance().setToken(result.getData().getToken());
                    UserManager.getInstance().setLoginReturnTime(result.getData().getRefreshTokenTime());
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        })));
    }

}
