package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.d.d.e;
import com.alibaba.android.arouter.d.e.h;
import com.alibaba.android.arouter.e.a_2;

/**
 * Fills title and url from the TITLE and URL extras; either one is null when absent.
 */
public class WebActivity$$ARouter$$Autowired implements h {
  private e serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(e.class);
    WebActivity substitute = (WebActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("TITLE");
    substitute.url = substitute.getIntent().getStringExtra("URL");
  }
}
