/*
 * Fills MeCarExpirationActivity's inspectStatus and inspectTimeStr from its launch intent. Without
 * an inspectStatus extra the field keeps its prior value. A missing inspectTimeStr becomes null,
 * which the activity shows as an empty date.
 */
package com.talnevia.lizhichuxing.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeCarExpirationActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MeCarExpirationActivity substitute = (MeCarExpirationActivity)target;
        substitute.inspectStatus = substitute.getIntent().getIntExtra("inspectStatus", substitute.inspectStatus);
        substitute.inspectTimeStr = substitute.getIntent().getStringExtra("inspectTimeStr");
    }
}
