package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.d.d.e;
import com.alibaba.android.arouter.d.e.h;
import com.alibaba.android.arouter.e.a_2;

/**
 * Copies the NAME extra into UpdateNameActivity.name, leaving it null when the extra is absent.
 */
public class UpdateNameActivity$$ARouter$$Autowired implements h {
  private e serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(e.class);
    UpdateNameActivity substitute = (UpdateNameActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("NAME");
  }
}
