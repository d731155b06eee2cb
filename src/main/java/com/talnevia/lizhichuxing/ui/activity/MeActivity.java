/*
 * Shows the signed-in user's avatar, nickname and a message line at the top of the personal-center
 * page, and sends taps on its menu rows to other screens through ARouter path strings. initData
 * fills the header from UserManager once. handleMessage repeats the same fill when an event whose
 * first value is 10 arrives, so the two copies must be changed together. Each click passes a
 * Throttle check before the switch, and some branches also record a log tag through
 * AppUtils.addLog. The customer-service row opens a dialog with three actions: call, copy the
 * number, or add an emergency contact. Each action dismisses the dialog first, and calling waits
 * for the CALL_PHONE permission result.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.AppUtils;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.utils.ImageLoader;
import com.talnevia.lizhichuxing.utils.ToastUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.utils.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description: 我的（个人中心页）
 */
public class MeActivity extends BaseActivity {

    /**
     * MeActivity_ViewBinding's constructor assigns these three views and its unbind sets them back
     * to null, so they are only usable between those two calls.
     */
    @BindView(R.id.ci_icon)
    CircleImageView mCiIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_message)
    TextView mTvMessage;

    /**
     * Read by initData and handleMessage. When it is null or empty, the message line shows
     * R.string.no_data instead.
     */
    String brandSystem;


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The avatar loads only when a path exists, and its URL is the base URL and the path
        // joined with no separator added. With no path, the view keeps whatever image the layout
        // gives it.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatarPath())) {
            ImageLoader.loadImage(this, UserManager.getInstance().getBaseUrl() + UserManager.getInstance().getAvatarPath(), mCiIcon, R.drawable.ic_lizhi);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one shows the no_data string.
        mTvName.setText(TextUtils.isEmpty(UserManager.getInstance().getNickname()) ? getResources().getString(R.string.no_data) : UserManager.getInstance().getNickname());
        mTvMessage.setText(TextUtils.isEmpty(brandSystem) ? getResources().getString(R.string.no_data) : brandSystem);
    }


    @OnClick({R.id.rl_back, R.id.iv_editor, R.id.tv_me_point, R.id.tv_me_msg, R.id.tv_me_car_msg, R.id.tv_me_car_manage, R.id.tv_me_mind, R.id.tv_me_customer, R.id.tv_me_share, R.id.tv_me_setting,
            R.id.tv_me_voucher})
    public void onClick(View view) {
        // If Throttle reports this view id as throttled, the tap is dropped before any navigation
        // or logging happens. This check is on top of the debouncing listener set in the binding.
        if (Throttle.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back: {
                onBackPressed();
                break;
            }
            case R.id.iv_editor: {
                // Each path string must match the route registered for its target activity, or
                // navigation finds nothing to open.
                ARouter.getInstance().build("/activity/MeNewsActivity").navigation();
                break;
            }
            case R.id.tv_me_point: {
                ARouter.getInstance().build("/activity/MePointActivity").navigation();
                AppUtils.addLog("A-12-01", null);
                break;
            }
            case R.id.tv_me_msg: {
                ARouter.getInstance().build("/activity/MeMessageActivity").navigation();
                break;
            }
            //用户车辆提醒设置
            case R.id.tv_me_car_msg: {
                ARouter.getInstance().build("/activity/MeCarNoticeSetActivity").navigation();
                AppUtils.addLog("A-12-02", null);
                break;
            }
            case R.id.tv_me_car_manage: {
                // An empty device code means no device is bound, so car management first sends the
                // user to the binding screen. The A-12-03 log is written only when a device
                // exists.
                if (TextUtils.isEmpty(UserManager.getInstance().getDeviceCode())) {
                    ARouter.getInstance().build("/activity/MeBindIntelligenHardwareActivity").navigation();
                } else {
                    ARouter.getInstance().build("/activity/MeCarManageActivity").navigation();
                    AppUtils.addLog("A-12-03", null);
                }
                break;
            }
            case R.id.tv_me_mind: {
                if (TextUtils.isEmpty(UserManager.getInstance().getDeviceCode())) {
                    ARouter.getInstance().build("/activity/MeBindIntelligenHardwareActivity").navigation();
                } else {
                    ARouter.getInstance().build("/activity/MeBindIntelligenHardwareActivity").navigation();
                }
                break;
            }
            case R.id.tv_me_customer: {
                // Opens the customer-service dialog built in showCallServiceDialog.
                showCallServiceDialog();
                break;
            }
            case R.id.tv_me_share: {
                DialogHelper.showShareMessageDialog(this);
                AppUtils.addLog("A-12-04", null);
                break;
            }
            case R.id.tv_me_setting: {
                ARouter.getInstance().build("/activity/MeSettingActivity").navigation();
                break;
            }
            case R.id.tv_me_voucher: {
                ARouter.getInstance().build("/activity/MeVoucherActivity").navigation();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The dialog is shown before getCustomView is read, and all three ids must exist in
     * dialog_call_service or findViewById returns null. Each listener captures the final dialog so
     * the action can dismiss it.
     */
    private void showCallServiceDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_call_service, false)
                .show();
        View view = dialog.getCustomView();
        TextView tvCall = view.findViewById(R.id.tv_call);
        TextView tvCopy = view.findViewById(R.id.tv_copy);
        TextView tvAddPhone = view.findViewById(R.id.tv_add_phone);
        tvCall.setOnClickListener((View v) -> {
            callService(dialog, v);
        });

        tvCopy.setOnClickListener((View v) -> copyServicePhone(dialog, v));

        tvAddPhone.setOnClickListener((View v) -> addServicePhone(dialog, v));
    }

    /**
     * The dialog is dismissed before the permission prompt so the two don't overlap. The call
     * needs CALL_PHONE granted.
     */
    private void callService(MaterialDialog dialog, View v) {
        // The permission request runs only inside this branch, so a null dialog means no call is
        // attempted.
        if (dialog != null) {
            dialog.dismiss();
            //Android 6.0运行时权限
            new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.CALL_PHONE)
                    .subscribe(this::onCallPermissionResult);
        }
    }

    /**
     * ACTION_CALL places the call directly, without the dialer's confirmation, which is why the
     * granted flag decides it. A denial only shows a toast asking for the permission.
     */
    private void onCallPermissionResult(Boolean granted) {
        if (granted) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:123456")));
        } else {

            ToastUtils.showToast("请同意拨打电话权限");
        }
    }

    /**
     * Dismisses the dialog, puts the fixed number on the clipboard, then confirms with a toast.
     */
    private void copyServicePhone(MaterialDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
            AppUtils.copyToClipboard(MeActivity.this, "123456");
            ToastUtils.showToast("已复制");
        }
    }

    /**
     * Dismisses the dialog, then hands this activity to AppUtils.addEmergencyContact.
     */
    private void addServicePhone(MaterialDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
            AppUtils.addEmergencyContact(this);
        }
    }

    @Override
    protected void handleMessage(TaggedValue event) {
        // Only tags 5 and 10 act; any other tag falls to default and is ignored.
        switch (event.getFirst()) {
            // 关闭页面
            case 5:
                onBackPressed();
                break;
            // 用户信息更新
            case 10:
                if (!TextUtils.isEmpty(UserManager.getInstance().getAvatarPath())) {
                    ImageLoader.loadImage(this, UserManager.getInstance().getBaseUrl() + UserManager.getInstance().getAvatarPath(), mCiIcon, R.drawable.ic_lizhi);
                }
                mTvName.setText(TextUtils.isEmpty(UserManager.getInstance().getNickname()) ? getResources().getString(R.string.no_data) : UserManager.getInstance().getNickname());
                mTvMessage.setText(TextUtils.isEmpty(brandSystem) ? getResources().getString(R.string.no_data) : brandSystem);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in MeActivity_ViewBinding, or the binding throws
        // when it looks them up.
        return R.layout.activity_me;
    }

    @Override
    protected boolean useEventBus() {
        // Kept true so the tag 5 and tag 10 events handled above can reach this page.
        return true;
    }
}
