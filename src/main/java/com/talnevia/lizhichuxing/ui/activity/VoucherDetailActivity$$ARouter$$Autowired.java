package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.d.d.e;
import com.alibaba.android.arouter.d.e.h;
import com.alibaba.android.arouter.e.a_2;
import com.talnevia.lizhichuxing.bean.VoucherStatusResponseBean;

/**
 * Reads the voucher Parcelable from the voucherStatusResponseItemBean extra; an absent extra
 * leaves voucher null.
 */
public class VoucherDetailActivity$$ARouter$$Autowired implements h {
  private e serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(e.class);
    VoucherDetailActivity substitute = (VoucherDetailActivity)target;
    substitute.voucher = (VoucherStatusResponseBean.DataBean)substitute.getIntent().getParcelableExtra("voucherStatusResponseItemBean");
  }
}
