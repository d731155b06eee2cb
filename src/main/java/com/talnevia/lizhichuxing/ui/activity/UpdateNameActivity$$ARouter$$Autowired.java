/*
 * On inject, copies the intent's "NAME" string extra into UpdateNameActivity.name. target is cast
 * directly, so passing any other object throws ClassCastException. If the extra is absent, name
 * becomes null.
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdateNameActivity substitute = (UpdateNameActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("NAME");
  }
}
