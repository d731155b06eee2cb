/*
 * Copies the "ID" int extra from a CuringActivity's launching intent into its itemId field when
 * inject is called with that activity.
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CuringActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CuringActivity substitute = (CuringActivity)target;
    // A missing extra leaves itemId at its current value, which is 0 for a fresh activity.
    substitute.itemId = substitute.getIntent().getIntExtra("ID", substitute.itemId);
  }
}
