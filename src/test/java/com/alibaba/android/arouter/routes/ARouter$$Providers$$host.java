/*
 * Maps the PretreatmentService interface name to NavigationLog's route, using the group's
 * RouteMeta so both indexes point at one provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/** Makes NavigationLog ARouter's PretreatmentService, which sees every navigation first. */
public class ARouter$$Providers$$host implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must be the interface's full name, because ARouter looks providers up by it.
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", ARouter$$Group$$host.LOG);
  }
}
