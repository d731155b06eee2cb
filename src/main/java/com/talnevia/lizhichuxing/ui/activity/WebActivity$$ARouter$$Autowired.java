/*
 * On inject, copies the TITLE and URL string extras from the intent into WebActivity.title and
 * url. Either field is null if its extra is absent.
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("TITLE");
    substitute.url = substitute.getIntent().getStringExtra("URL");
  }
}
