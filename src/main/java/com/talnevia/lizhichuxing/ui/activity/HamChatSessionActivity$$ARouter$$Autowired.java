/*
 * Copies intent extras into the fields of a HamChatSessionActivity that ARouter passes in. The
 * serialization service is looked up but not used here.
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HamChatSessionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HamChatSessionActivity substitute = (HamChatSessionActivity)target;
    substitute.fromWhere = substitute.getIntent().getStringExtra("FROMWHERE");
    substitute.title = substitute.getIntent().getStringExtra("TTILE");
    // int extras fall back to the field's current value, but missing string extras become null.
    substitute.id = substitute.getIntent().getIntExtra("ID", substitute.id);
    substitute.onlineState = substitute.getIntent().getIntExtra("ON_LINE_STATE", substitute.onlineState);
    substitute.hamCode = substitute.getIntent().getStringExtra("HAM_CODE");
    substitute.userIcon = substitute.getIntent().getStringExtra("USER_ICON");
  }
}
