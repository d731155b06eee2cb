/*
 * Fills a route table for the app's screens. loadInto adds one entry per screen class. Each entry
 * is keyed by a route path and holds a RouteMeta naming that class as an ACTIVITY target in the
 * group "activity". The method only adds to the map it is given, so the map can also hold other
 * groups, and a later put with an equal key replaces the earlier entry. It keeps no state of its
 * own, and each call puts the same thirty-two entries.
 */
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
  /**
   * Takes the table to fill; it neither reads nor clears the map and keeps no reference to it
   * after returning.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has this shape: the key keeps the class name's capitals while the RouteMeta path
    // is the same text lower-cased, e.g. key /activity/CareListActivity and path
    // /activity/carelistactivity. The group is always "activity", the fifth argument null and the
    // last two ints -1 and -2147483648 (Integer.MIN_VALUE), so entries differ only in key, class
    // and path.
    atlas.put("/activity/CareListActivity", RouteMeta.build(RouteType.ACTIVITY, CareListActivity.class, "/activity/carelistactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/FansListActivity", RouteMeta.build(RouteType.ACTIVITY, FansListActivity.class, "/activity/fanslistactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/HamChatActivity", RouteMeta.build(RouteType.ACTIVITY, HamChatActivity.class, "/activity/hamchatactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/HamChatSessionActivity", RouteMeta.build(RouteType.ACTIVITY, HamChatSessionActivity.class, "/activity/hamchatsessionactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/HidePolicyActivity", RouteMeta.build(RouteType.ACTIVITY, HidePolicyActivity.class, "/activity/hidepolicyactivity", "activity", null, -1, -2147483648));
    // A Map lookup on this table matches String keys exactly, so /activity/loginactivity would not
    // find this entry; the lower-cased text lives only inside the RouteMeta.
    atlas.put("/activity/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/loginactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/mainactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/RetrievePswActivity", RouteMeta.build(RouteType.ACTIVITY, RetrievePswActivity.class, "/activity/retrievepswactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/UserAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/activity/useragreementactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/activity/webactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/activity/welcomeactivity", "activity", null, -1, -2147483648));
    // From here on the entries leave alphabetical order; order has no effect on which class a key
    // finds, since each goes in under its own key.
    atlas.put("/activity/CuringActivity", RouteMeta.build(RouteType.ACTIVITY, CuringActivity.class, "/activity/curingactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MePointActivity", RouteMeta.build(RouteType.ACTIVITY, MePointActivity.class, "/activity/mepointactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeVoucherActivity", RouteMeta.build(RouteType.ACTIVITY, MeVoucherActivity.class, "/activity/mevoucheractivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/VoucherDetailActivity", RouteMeta.build(RouteType.ACTIVITY, VoucherDetailActivity.class, "/activity/voucherdetailactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeActivity", RouteMeta.build(RouteType.ACTIVITY, MeActivity.class, "/activity/meactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeNewsActivity", RouteMeta.build(RouteType.ACTIVITY, MeNewsActivity.class, "/activity/menewsactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/UpdateNameActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateNameActivity.class, "/activity/updatenameactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeSettingActivity", RouteMeta.build(RouteType.ACTIVITY, MeSettingActivity.class, "/activity/mesettingactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeAboutMeActivity", RouteMeta.build(RouteType.ACTIVITY, MeAboutMeActivity.class, "/activity/meaboutmeactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeAccountActivity", RouteMeta.build(RouteType.ACTIVITY, MeAccountActivity.class, "/activity/meaccountactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeMessageActivity", RouteMeta.build(RouteType.ACTIVITY, MeMessageActivity.class, "/activity/memessageactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, MeNoticeActivity.class, "/activity/menoticeactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeCarManageActivity", RouteMeta.build(RouteType.ACTIVITY, MeCarManageActivity.class, "/activity/mecarmanageactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/SelectCarBrandActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCarBrandActivity.class, "/activity/selectcarbrandactivity", "activity", null, -1, -2147483648));
    // Key, class and path all use the name SelectCarAudiActivity as spelled; renaming the class
    // means changing all three, or a request for the old key finds nothing.
    atlas.put("/activity/SelectCarAudiActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCarAudiActivity.class, "/activity/selectcaraudiactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeCarManageCourseActivity", RouteMeta.build(RouteType.ACTIVITY, MeCarManageCourseActivity.class, "/activity/mecarmanagecourseactivity", "activity", null, -1, -2147483648));
    // The key spells Intelligen exactly as the class does; a route string written with any other
    // spelling will not match.
    atlas.put("/activity/MeBindIntelligenHardwareActivity", RouteMeta.build(RouteType.ACTIVITY, MeBindIntelligenHardwareActivity.class, "/activity/mebindintelligenhardwareactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeCarNoticeSetActivity", RouteMeta.build(RouteType.ACTIVITY, MeCarNoticeSetActivity.class, "/activity/mecarnoticesetactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeCarErrorTimeActivity", RouteMeta.build(RouteType.ACTIVITY, MeCarErrorTimeActivity.class, "/activity/mecarerrortimeactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MeCarExpirationActivity", RouteMeta.build(RouteType.ACTIVITY, MeCarExpirationActivity.class, "/activity/mecarexpirationactivity", "activity", null, -1, -2147483648));
    // Last of the thirty-two entries; a new screen is one more put of the same shape with an
    // unused key, since a repeated key would overwrite the entry already there.
    atlas.put("/activity/SeekCarActivity", RouteMeta.build(RouteType.ACTIVITY, SeekCarActivity.class, "/activity/seekcaractivity", "activity", null, -1, -2147483648));
  }
}
