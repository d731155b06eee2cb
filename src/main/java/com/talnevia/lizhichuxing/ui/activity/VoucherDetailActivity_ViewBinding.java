/*
 * Looks up the toolbar title, the voucher text fields and the QR image view in the given root and
 * assigns them to the activity. unbind clears every one of them and then the base bindings. A
 * missing id makes findRequiredViewAsType throw at bind time.
 */
package com.talnevia.lizhichuxing.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talnevia.lizhichuxing.R;
import com.talnevia.lizhichuxing.ui.base.BaseActivity_ViewBinding;

public class VoucherDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VoucherDetailActivity target;

  public VoucherDetailActivity_ViewBinding(VoucherDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'mToolbarText'", TextView.class);
    target.mTvVoucherNum = Utils.findRequiredViewAsType(source, R.id.tv_voucher_num, "field 'mTvVoucherNum'", TextView.class);
    target.mTvVoucherDate = Utils.findRequiredViewAsType(source, R.id.tv_voucher_date, "field 'mTvVoucherDate'", TextView.class);
    target.mTvVoucherNumber = Utils.findRequiredViewAsType(source, R.id.tv_voucher_number, "field 'mTvVoucherNumber'", TextView.class);
    target.mIvVoucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'mIvVoucher'", ImageView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherDetailActivity target = this.target;
    // After the first unbind the target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarText = null;
    target.mTvVoucherNum = null;
    target.mTvVoucherDate = null;
    target.mTvVoucherNumber = null;
    target.mIvVoucher = null;
    target.mTvRule = null;

    super.unbind();
  }
}
