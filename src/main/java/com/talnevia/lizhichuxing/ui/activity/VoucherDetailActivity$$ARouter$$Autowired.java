/*
 * On inject, reads the parcelable extra named voucherStatusResponseItemBean from the activity's
 * intent and stores it in VoucherDetailActivity.voucher. If the extra is absent the field becomes
 * null. The activity's initData reads it without a check, so a voucher must always be passed.
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnevia.lizhichuxing.bean.VoucherStatusResponseBean;

public class VoucherDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VoucherDetailActivity substitute = (VoucherDetailActivity)target;
    substitute.voucher = (VoucherStatusResponseBean.DataBean)substitute.getIntent().getParcelableExtra("voucherStatusResponseItemBean");
  }
}
