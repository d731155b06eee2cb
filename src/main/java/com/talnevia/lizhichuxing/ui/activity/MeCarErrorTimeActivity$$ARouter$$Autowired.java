/*
 * Copies launch extras into MeCarErrorTimeActivity before it reads them. A missing moveStatus
 * extra keeps the field's current value. Missing startTime or endTime extras leave those fields
 * null, which the activity later shows as "00:00".
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeCarErrorTimeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MeCarErrorTimeActivity substitute = (MeCarErrorTimeActivity)target;
        substitute.moveStatus = substitute.getIntent().getIntExtra("moveStatus", substitute.moveStatus);
        substitute.startTime = substitute.getIntent().getStringExtra("startTime");
        substitute.endTime = substitute.getIntent().getStringExtra("endTime");
    }
}
