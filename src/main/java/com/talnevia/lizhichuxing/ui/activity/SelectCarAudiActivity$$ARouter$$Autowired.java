/*
 * ARouter injector that copies brandId and brandName from the launching intent straight into the
 * activity's package-private fields.
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectCarAudiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCarAudiActivity substitute = (SelectCarAudiActivity)target;
    // A missing brandId extra keeps the field's current value, while a missing name extra sets
    // brandName to null.
    substitute.brandId = substitute.getIntent().getIntExtra("brandId", substitute.brandId);
    substitute.brandName = substitute.getIntent().getStringExtra("name");
  }
}
