/*
 * Registers NavigationLog as a provider route at /host/navigationlog in group host. LOG is shared
 * so the providers index points at the same RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnevia.lizhichuxing.NavigationLog;

import java.util.Map;

/** The route of NavigationLog, which ARouter$$Providers$$host names as the PretreatmentService. */
public class ARouter$$Group$$host implements IRouteGroup {
  static final RouteMeta LOG = RouteMeta.build(RouteType.PROVIDER, NavigationLog.class, "/host/navigationlog", "host", null, -1, -2147483648);

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter calls this when group host is first needed, to fill its route table.
    atlas.put("/host/navigationlog", LOG);
  }
}
