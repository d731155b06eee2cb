/*
 * Copies the "mileage" and "obd" intent extras, the keys MeCarManageActivity sets when opening
 * this screen, into the course activity's package-private fields.
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeCarManageCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeCarManageCourseActivity substitute = (MeCarManageCourseActivity)target;
    substitute.mileage = substitute.getIntent().getStringExtra("mileage");
    substitute.obdDistance = substitute.getIntent().getStringExtra("obd");
  }
}
