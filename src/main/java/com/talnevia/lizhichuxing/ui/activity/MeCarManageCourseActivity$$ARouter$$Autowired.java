package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.d.d.e;
import com.alibaba.android.arouter.d.e.h;
import com.alibaba.android.arouter.e.a_2;

/**
 * Fills the mileage screen's fields from its intent extras.
 */
public class MeCarManageCourseActivity$$ARouter$$Autowired implements h {
  private e serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(e.class);
    MeCarManageCourseActivity substitute = (MeCarManageCourseActivity)target;
    // The keys "mileage" and "obd" match those the car screen passes. A missing extra gives null.
    substitute.mileage = substitute.getIntent().getStringExtra("mileage");
    substitute.obdDistance = substitute.getIntent().getStringExtra("obd");
  }
}
