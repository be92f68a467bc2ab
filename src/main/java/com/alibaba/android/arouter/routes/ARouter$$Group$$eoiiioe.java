package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seltano.clock.activity.AboutUsActivity;
import com.seltano.clock.activity.AppTextShareActivity;
import com.seltano.clock.activity.ClockThemeDetailActivity;
import com.seltano.clock.activity.ContactCustomerActivity;
import com.seltano.clock.activity.CountUpActivity;
import com.seltano.clock.activity.CountUpNewActivity;
import com.seltano.clock.activity.CountdownDayActivity;
import com.seltano.clock.activity.CountdownDayAddActivity;
import com.seltano.clock.activity.CountdownDayDetailsActivity;
import com.seltano.clock.activity.CountdownDayNewActivity;
import com.seltano.clock.activity.DayDuTextActivity;
import com.seltano.clock.activity.DemoActivity;
import com.seltano.clock.activity.DialActivity;
import com.seltano.clock.activity.ExchangeCouponActivity;
import com.seltano.clock.activity.FloatClockActivity;
import com.seltano.clock.activity.FocusActivity;
import com.seltano.clock.activity.FocusManagerActivity;
import com.seltano.clock.activity.FocusStatsActivity;
import com.seltano.clock.activity.HourlyReminderActivity;
import com.seltano.clock.activity.InspirationalActivity;
import com.seltano.clock.activity.LandScapeMaskActivity;
import com.seltano.clock.activity.MaskActivity;
import com.seltano.clock.activity.SettingsActivity;
import com.seltano.clock.activity.SoundLabActivity;
import com.seltano.clock.activity.TransparentForLoginActivity;
import com.seltano.clock.activity.UserCenterActivity;
import com.seltano.clock.activity.WallpaperActivity;
import com.seltano.clock.ttad.RemoveRewardVideoActivity;

import java.util.Map;

/**
 * Holds every route whose group is "eoiiioe". ARouter fills its route table from this class the
 * first time a path in that group is navigated to, so a route listed under another group class is
 * not found here.
 */
public class ARouter$$Group$$eoiiioe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // null means no parameter types are registered for this route. -1 and Integer.MIN_VALUE are
    // the @Route defaults for priority and extras, so no priority or extra flags are set.
    atlas.put("/eoiiioe/about", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/eoiiioe/about", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/clock_theme_detail", RouteMeta.build(RouteType.ACTIVITY, ClockThemeDetailActivity.class, "/eoiiioe/clock_theme_detail", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/contact_customer", RouteMeta.build(RouteType.ACTIVITY, ContactCustomerActivity.class, "/eoiiioe/contact_customer", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/countdown_day", RouteMeta.build(RouteType.ACTIVITY, CountdownDayActivity.class, "/eoiiioe/countdown_day", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/countdown_day_add", RouteMeta.build(RouteType.ACTIVITY, CountdownDayAddActivity.class, "/eoiiioe/countdown_day_add", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/countdown_day_details", RouteMeta.build(RouteType.ACTIVITY, CountdownDayDetailsActivity.class, "/eoiiioe/countdown_day_details", "eoiiioe", null, -1, Integer.MIN_VALUE));
    // Callers reach AppTextShareActivity only through this countdown path, so renaming the path
    // breaks them even though the class is unchanged.
    atlas.put("/eoiiioe/countdown_day_share", RouteMeta.build(RouteType.ACTIVITY, AppTextShareActivity.class, "/eoiiioe/countdown_day_share", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/countdown_new_day", RouteMeta.build(RouteType.ACTIVITY, CountdownDayNewActivity.class, "/eoiiioe/countdown_new_day", "eoiiioe", null, -1, Integer.MIN_VALUE));
    // The old and new count-up screens have separate paths, so each stays reachable on its own.
    atlas.put("/eoiiioe/countup_old_page", RouteMeta.build(RouteType.ACTIVITY, CountUpActivity.class, "/eoiiioe/countup_old_page", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/countup_page", RouteMeta.build(RouteType.ACTIVITY, CountUpNewActivity.class, "/eoiiioe/countup_page", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/day_du_text", RouteMeta.build(RouteType.ACTIVITY, DayDuTextActivity.class, "/eoiiioe/day_du_text", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/demo", RouteMeta.build(RouteType.ACTIVITY, DemoActivity.class, "/eoiiioe/demo", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/dial", RouteMeta.build(RouteType.ACTIVITY, DialActivity.class, "/eoiiioe/dial", "eoiiioe", null, -1, Integer.MIN_VALUE));
    // The group stays "eoiiioe" even with a deeper path. The group comes from the first segment,
    // not the last.
    atlas.put("/eoiiioe/exchange/coupon", RouteMeta.build(RouteType.ACTIVITY, ExchangeCouponActivity.class, "/eoiiioe/exchange/coupon", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/floatclock", RouteMeta.build(RouteType.ACTIVITY, FloatClockActivity.class, "/eoiiioe/floatclock", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/focus", RouteMeta.build(RouteType.ACTIVITY, FocusActivity.class, "/eoiiioe/focus", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/focus_manager", RouteMeta.build(RouteType.ACTIVITY, FocusManagerActivity.class, "/eoiiioe/focus_manager", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/focus_stats", RouteMeta.build(RouteType.ACTIVITY, FocusStatsActivity.class, "/eoiiioe/focus_stats", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/hourly_reminder_setting", RouteMeta.build(RouteType.ACTIVITY, HourlyReminderActivity.class, "/eoiiioe/hourly_reminder_setting", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/inspirational", RouteMeta.build(RouteType.ACTIVITY, InspirationalActivity.class, "/eoiiioe/inspirational", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/land_scape_mask", RouteMeta.build(RouteType.ACTIVITY, LandScapeMaskActivity.class, "/eoiiioe/land_scape_mask", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/mask", RouteMeta.build(RouteType.ACTIVITY, MaskActivity.class, "/eoiiioe/mask", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/remove_ad_reward", RouteMeta.build(RouteType.ACTIVITY, RemoveRewardVideoActivity.class, "/eoiiioe/remove_ad_reward", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/eoiiioe/settings", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/sound_lab", RouteMeta.build(RouteType.ACTIVITY, SoundLabActivity.class, "/eoiiioe/sound_lab", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/transparent", RouteMeta.build(RouteType.ACTIVITY, TransparentForLoginActivity.class, "/eoiiioe/transparent", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/user/center", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/eoiiioe/user/center", "eoiiioe", null, -1, Integer.MIN_VALUE));
    atlas.put("/eoiiioe/wallpaper", RouteMeta.build(RouteType.ACTIVITY, WallpaperActivity.class, "/eoiiioe/wallpaper", "eoiiioe", null, -1, Integer.MIN_VALUE));
  }
}
