/*
 * Settings screen that shows the app cache size and clears the cache. It opens the account,
 * notice, about, agreement and privacy screens by ARouter path, offers a customer-service dialog
 * and logs the user out. onClick checks a per-id throttle, then dispatches each bound view id
 * either to a route or to one of the private helpers. The service dialog's three buttons each
 * dismiss the dialog before calling, copying or adding a contact. Calling first asks for the phone
 * permission through RxPermissions.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.app.MyApplicationLike;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.CacheUtils;
import com.talnevia.lizhichuxing.utils.SpUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 设置
 */
public class MeSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_cache)
    TextView mTvCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("设置");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cache size label is read here and read again after clearing in clearCache.
        mTvCache.setText(CacheUtils.getCacheSize(getApplicationContext()));
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Every id listed here needs a case below; an id bound without a case is accepted but does
     * nothing.
     */
    @OnClick({R.id.rl_account, R.id.rl_notice, R.id.rl_cache, R.id.rl_about_me, R.id.rl_service,
            R.id.tv_out, R.id.ll_user_agree, R.id.ll_hide_policy})
    public void onClick(View v) {
        if (Throttle.shouldThrottle(v.getId())) return;
        switch (v.getId()) {
            case R.id.rl_cache:
                clearCache();
                break;
            case R.id.rl_about_me:
                // Routes are resolved by path string, so each path must match the one registered
                // on the target activity.
                ARouter.getInstance().build("/activity/MeAboutMeActivity").navigation();
                break;
            case R.id.rl_service:
                showServiceDialog();
                break;
            case R.id.rl_notice:
                ARouter.getInstance().build("/activity/MeNoticeActivity").navigation();
                break;
            case R.id.rl_account:
                ARouter.getInstance().build("/activity/MeAccountActivity").navigation();
                break;
            case R.id.tv_out:
                logout();
                break;

            case R.id.ll_user_agree:
                ARouter.getInstance().build("/activity/UserAgreementActivity").navigation();
                break;

            case R.id.ll_hide_policy:
                ARouter.getInstance().build("/activity/HidePolicyActivity").navigation();
                break;
        }
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        CacheUtils.clearCache(getApplicationContext());
        AppUtils.showToast("缓存已清理");
        mTvCache.setText(CacheUtils.getCacheSize(getApplicationContext()));
    }

    /**
     * 显示客服弹框
     */
    private void showServiceDialog() {
        // The dialog is shown before its custom view is read, and the three buttons are looked up
        // in that view rather than in the activity layout.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_call_service, false)
                .show();
        View view = dialog.getCustomView();
        TextView tv_call = view.findViewById(R.id.tv_call);
        TextView tv_copy = view.findViewById(R.id.tv_copy);
        TextView tv_add_phone = view.findViewById(R.id.tv_add_phone);
        // Each listener captures this dialog so the handler can dismiss it.
        tv_call.setOnClickListener(v -> callService(dialog, v));
        tv_copy.setOnClickListener(v -> copyServicePhone(dialog, v));
        tv_add_phone.setOnClickListener(v -> addContact(dialog, v));
    }

    /**
     * 呼叫客服
     */
    private void callService(MaterialDialog dialog, View v) {
        // The permission request runs only after dismissal, and only when a dialog was passed in.
        if (dialog != null) {
            dialog.dismiss();
            // onCallPermissionResult receives one Boolean for the call permission.
            new RxPermissions(this)
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(this::onCallPermissionResult);
        }
    }

    /**
     * 申请手机权限回调
     */
    private void onCallPermissionResult(Boolean granted) {
        if (granted) {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE is requested first.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:123456")));
        } else {
            AppUtils.showToast("请同意拨打电话权限");
        }
    }

    /**
     * 复制服务号码
     */
    private void copyServicePhone(MaterialDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
            // Copies the same number that callService dials.
            AppUtils.copyToClipboard(this, "123456");
            AppUtils.showToast("已复制");
        }
    }

    /**
     * 添加联系人
     */
    private void addContact(MaterialDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
            AppUtils.addEmergencyContact(this);
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Clears the stored user data before leaving, so the login screen starts without the
        // previous session's preferences.
        SpUtils.clearPreferences("user");
        Intent intent = new Intent(MyApplicationLike.context, LoginActivity.class);
        // NEW_TASK is required because the start uses the application context. CLEAR_TASK removes
        // this screen and the rest of the current task, so back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplicationLike.context.startActivity(intent);
    }
}
