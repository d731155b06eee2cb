package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.talnevia.lizhichuxing.ui.activity.*;

import java.util.Map;

/**
 * The "/activity/..." routes, as arouter-compiler would generate them: one line per activity,
 * path "/activity/<ClassName>".
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/activity/CareListActivity", RouteMeta.build(RouteType.ACTIVITY, CareListActivity.class, "/activity/carelistactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/FansListActivity", RouteMeta.build(RouteType.ACTIVITY, FansListActivity.class, "/activity/fanslistactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/HamChatActivity", RouteMeta.build(RouteType.ACTIVITY, HamChatActivity.class, "/activity/hamchatactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/HamChatSessionActivity", RouteMeta.build(RouteType.ACTIVITY, HamChatSessionActivity.class, "/activity/hamchatsessionactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/HidePolicyActivity", RouteMeta.build(RouteType.ACTIVITY, HidePolicyActivity.class, "/activity/hidepolicyactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/loginactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/mainactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/RetrievePswActivity", RouteMeta.build(RouteType.ACTIVITY, RetrievePswActivity.class, "/activity/retrievepswactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/UserAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/activity/useragreementactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/activity/webactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/activity/welcomeactivity", "activity", null, -1, -2147483648));
  }
}
