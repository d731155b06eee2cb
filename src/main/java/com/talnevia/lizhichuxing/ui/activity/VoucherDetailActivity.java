/*
 * Displays a voucher passed in through routing: its end date, its coupon number, a QR code built
 * from that number and its rule text. showBackButton installs a black back icon that finishes the
 * screen, and system back also just finishes. On destroy it posts an event tagged 35 for
 * listeners.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.bean.VoucherStatusResponseBean;
import com.talnevia.lizhichuxing.ui.base.BaseActivity;
import com.talnevia.lizhichuxing.util.tuple.TaggedValue;
import com.yzq.zxinglibrary.encode.CodeCreator;

import org.greenrobot.eventbus.EventBus;

public class VoucherDetailActivity extends BaseActivity {
    @BindView(R.id.tv_voucher_num)
    TextView mTvVoucherNum;
    @BindView(R.id.tv_voucher_date)
    TextView mTvVoucherDate;
    @BindView(R.id.tv_voucher_number)
    TextView mTvVoucherNumber;
    @BindView(R.id.iv_voucher)
    ImageView mIvVoucher;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    /**
     * Set by the routing injector from the intent; initData dereferences it, so it must be
     * non-null.
     */
    VoucherStatusResponseBean.DataBean voucher;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;


    @Override
    protected boolean showBackButton() {
        /*设置图标*/
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        /*设置返回按键功能*/
        mToolbar.setNavigationOnClickListener(view -> {
            onNavigationClick(view);
        });
        // The custom icon and click handler are set first, then the base class's answer is
        // returned unchanged.
        return super.showBackButton();
    }

    private void onNavigationClick(View view) {
        finish();
    }
    @Override
    public void onBackPressedSupport() {
        // System back finishes the screen directly rather than running the base behavior.
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbarText.setText(getResources().getString(R.string.dimensional_code));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvVoucherDate.setText(getResources().getString(R.string.effective) +voucher.getEffectiveEndDate());
        mTvVoucherNumber.setText(getResources().getString(R.string.voucher_number) + voucher.getCouponNumber());

        Bitmap logo = BitmapFactory.decodeResource(getResources(), 0);

        // Encodes the coupon number as a 180 by 180 QR bitmap.
        mIvVoucher.setImageBitmap(CodeCreator.createQRCode(voucher.getCouponNumber(), 180, 180, logo));

        // A null or empty rule leaves the rule view with its layout text.
        if (!TextUtils.isEmpty(voucher.getRuleText())) {
            // Turns each two-character backslash-n sequence into a real line break, so rule text
            // sent with escaped newlines shows on separate lines.
            mTvRule.setText(voucher.getRuleText().replace("\\n", "\n"));
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every destroy, including the back and navigation paths,
        // which both call finish.
        EventBus.getDefault().post(new TaggedValue<>(35));
        super.onDestroy();
    }


}
