/*
 * Binds one hardware device to the account by an activation code, typed or scanned with the zxing
 * CaptureActivity, or unbinds the code stored in UserManager. showBindState picks one of two modes
 * from that stored code. When the code is empty, the field is editable and the button is enabled
 * only while the field has text. When a code is stored, it is shown read-only and the button
 * becomes an unbind button. The button opens a DialogHelper dialog, and handleMessage acts on tag
 * 34, which carries a second code for bindDevice, and on tag 30, which calls unbindDevice. After a
 * successful reply, both requests update the stored code, redraw through showBindState and post a
 * TaggedValue(1) event.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.BaseBean;
import com.talnevia.lizhichuxing.http.ApiClient;
import com.talnevia.lizhichuxing.http.ResultCallback;
import com.talnevia.lizhichuxing.http.SwipeRefreshSubscriber;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.text.SimpleTextWatcher;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.talnevia.lizhichuxing.utils.DialogHelper;
import com.talnevia.lizhichuxing.utils.ToastUtils;
import com.talnevia.lizhichuxing.utils.throttle.Throttle;
import com.talnevia.lizhichuxing.utils.user.UserManager;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:智能硬件绑定（IntelligenHardware和Device一个意思）
 */
public class MeBindIntelligenHardwareActivity extends BaseActivity {

    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_message_one)
    TextView mTvMessageOne;
    @BindView(R.id.tv_message_two)
    TextView mTvMessageTwo;
    @BindView(R.id.et_scan_data)
    EditText mEtScanData;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    /**
     * Holds the last scanned text; only a successful scan result in onActivityResult sets it.
     */
    private String scanCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText("智能硬件绑定");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置title绑定智能硬件
        showBindState();
        // showBindState has already run, so this toast only prompts the user when the page opens
        // in unbound mode.
        if (TextUtils.isEmpty(UserManager.getInstance().getDeviceCode())) {
            ToastUtils.showToast("请先绑定智能硬件");
        }
    }

    /**
     * This must run again after every change to the stored device code, because the whole page
     * state comes from that one value.
     */
    private void showBindState() {
        if (TextUtils.isEmpty(UserManager.getInstance().getDeviceCode())) {
            mTvTitle.setText("激活码");
            mTvSure.setText("下一步");
            mTvSure.setEnabled(false);
            // In unbound mode the button starts grey and disabled; the text watcher below turns it
            // on.
            mTvSure.setBackground(getResources().getDrawable(R.drawable.bg_bfbfbf_r_5));
            //文本赋值
            mEtScanData.setText(UserManager.getInstance().getDeviceCode());
            mEtScanData.setHint("请扫描或填写智能硬件激活码");
            mEtScanData.setEnabled(true);
            mIvScan.setEnabled(true);
            mTvMessageOne.setText("1、请扫描或输入设备上的激活码；");
            mTvMessageTwo.setText("2、同一个app账号只能绑定一个智能硬件，如需更换手机号，请用户解绑后重新绑定");
            mEtScanData.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Any text, even a single character, enables the button with the active
                    // background, and clearing the field disables it again.
                    if (s.toString().length() > 0) {
                        mTvSure.setEnabled(true);
                        mTvSure.setBackground(getResources().getDrawable(R.drawable.bg_1ad9c4_r_5));
                    } else {
                        mTvSure.setEnabled(false);
                        mTvSure.setBackground(getResources().getDrawable(R.drawable.bg_bfbfbf_r_5));
                    }
                }

            });
        } else {
            mTvTitle.setText("已绑定");
            mTvSure.setText("解绑");
            mTvSure.setBackground(getResources().getDrawable(R.drawable.bg_1ad9c4_r_5));
            //文本赋值
            mEtScanData.setText(UserManager.getInstance().getDeviceCode());
            // In bound mode the field and the scan icon are disabled so the shown code can't be
            // edited, while the button stays enabled for unbinding.
            mTvSure.setEnabled(true);
            mEtScanData.setEnabled(false);
            mIvScan.setEnabled(false);
            mTvMessageOne.setText("同一个app账号只能绑定一个智能硬件，如需更换手机号，请用户解绑后重新绑定；");
            mTvMessageTwo.setText("");
        }
    }

    @OnClick({R.id.tv_sure, R.id.iv_scan})
    public void onClick(View view) {
        // Repeated taps on the same id that Throttle rejects are dropped before the permission
        // request or any dialog.
        if (Throttle.shouldThrottle(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_scan:
                requestCameraPermission();
                break;
            //点击激活码确定
            //1、文本框无值不可点击
            case R.id.tv_sure:
                // An empty field shows a toast here, even though the watcher normally keeps the
                // button disabled in that case.
                if (!TextUtils.isEmpty(mEtScanData.getText().toString())) {
                    // A stored code means a device is bound, so the button leads to the unbind
                    // dialog. Otherwise it opens the bind input dialog, which collects the second
                    // code.
                    if (!TextUtils.isEmpty(UserManager.getInstance().getDeviceCode())) {
                        DialogHelper.showUnBindSuccessDialog(this);
                    } else {
                        DialogHelper.showBindInputDialog(this);
                    }
                } else {
                    ToastUtils.showToast("请扫描或填写激活码");
                }
                break;
            default:
                break;
        }
    }

    private void requestCameraPermission() {
        // With two permissions, RxPermissions.request emits a single boolean that is true only
        // when both are granted.
        com.tbruyelle.rxpermissions.RxPermissions rxPermission = new com.tbruyelle.rxpermissions.RxPermissions(MeBindIntelligenHardwareActivity.this);
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::onScanPermissionResult);
    }

    private void onScanPermissionResult(Boolean granted) {
        if (granted) {
            startScan();
        } else {
            ToastUtils.showToast("请同意扫码权限");
        }
    }

    /**
     * @param activationCode 激活码
     */
    private void bindDevice(final String activationCode, String secondCode) {
        // Sends the user id, the activation code and the second code (mileage). It counts
        // as success only when isSuccess() is true and the code is 200. Otherwise the server
        // message is shown.
        addSubscription(ApiClient.getInstance().bindDevice(new SwipeRefreshSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean baseBean) {
                // Both checks must pass: a reply with isSuccess() true but a code other than 200
                // still shows the server message.
                if (baseBean.isSuccess() && baseBean.getCode() == 200) {
                    // Stored before showBindState, because showBindState picks the bound mode from
                    // this value.
                    UserManager.getInstance().setDeviceCode(activationCode);
                    //绑定
                    showBindState();
                    DialogHelper.showBindSuccessDialog(MeBindIntelligenHardwareActivity.this);
                    EventBus.getDefault().post(new TaggedValue<>(1));

                } else {
                    ToastUtils.showToast(baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this), UserManager.getInstance().getUserId(), activationCode, secondCode));
    }

    private void unbindDevice() {
        // Only the subscriber is passed; this call gives no code or user id.
        addSubscription(ApiClient.getInstance().offDevice(new SwipeRefreshSubscriber<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean baseBean) {
                if (baseBean.isSuccess() && baseBean.getCode() == 200) {
                    // Cleared before showBindState so the page rebuilds in unbound mode.
                    UserManager.getInstance().setDeviceCode("");
                    ToastUtils.showToast("解绑成功");
                    showBindState();
                    EventBus.getDefault().post(new TaggedValue<>(1));

                } else {
                    ToastUtils.showToast(baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }, this)));
    }

    /**
     * The scanner beeps and vibrates, also decodes barcodes and does not scan full screen. Request
     * code 1 must match the case in onActivityResult.
     */
    private void startScan() {
        Intent intent = new Intent(MeBindIntelligenHardwareActivity.this, CaptureActivity.class);
        // 扫码界面配置
        com.yzq.zxinglibrary.bean.ZxingConfig config = new com.yzq.zxinglibrary.bean.ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setFullScreenScan(false);
        // The config goes under the extra key the zxing CaptureActivity reads.
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled scan or a missing result leaves the field unchanged.
                if (resultCode == RESULT_OK && null != data) {
                    scanCode = data.getStringExtra("codedContent");
                    // In unbound mode, setting the text also fires the watcher, which enables the
                    // button.
                    mEtScanData.setText(scanCode);
                }
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(TaggedValue event) {
        // Only tags 34, 7 and 30 act; any other tag does nothing.
        switch (event.getFirst()) {
            // 提交绑定，附带输入的第二个码
            case 34:
                hideKeyboard();
                // The cast assumes the event carries a String, and any other value type throws
                // ClassCastException.
                String secondCode = (String) event.getValue();
                // The code sent is the field's current text, so edits made after a scan are used.
                bindDevice(mEtScanData.getText().toString(), secondCode);
                break;
            // 关闭页面
            case 7:
                onBackPressed();
                break;
            // 确认解绑
            case 30:
                unbindDevice();
                break;
        }
    }

    @Override
    protected boolean showBackButton() {
        // Returns true, which marks this page as one that shows a back button.
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide every id bound above, including et_scan_data and iv_scan.
        return R.layout.activity_bind_car_manage_course;
    }

}
