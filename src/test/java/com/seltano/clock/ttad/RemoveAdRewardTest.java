/*
 * Drives the remove-ads reward flow under Robolectric: watchRewardFromMenu clicks the menu entry,
 * follows the started intent into RemoveRewardVideoActivity and idles the main looper until that
 * screen finishes. RewardAdPrivilegeManager.normalize then reports the privilege read from
 * PrefsStore. bannerAdsShown checks whether banners load by counting the children added to a fresh
 * container. Expiry is simulated by moving the stored reward_time back instead of waiting, so each
 * test relies on setUp clearing the three stored keys first.
 */
package com.seltano.clock.ttad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.seltano.ad.core.AdWatchListener;
import com.seltano.clock.ttad.splash.TTConstants;
import com.seltano.clock.utils.AppAdControlUtils;
import com.seltano.clock.utils.RewardAdPrivilegeManager;
import com.seltano.clock.utils.RewardAdPrivilegeManager.Privilege;
import com.seltano.clock.utils.UserAdUtils;

import java.util.Calendar;

import obrora.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The menu's remove-ads entry: each reward video watched through RemoveRewardVideoActivity moves the privilege on
 * (an hour, then the rest of the day), banners stop loading while it lasts, and it ends on its own time (the stored
 * reward time is moved back, as time passing would).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdRewardTest {
    /**
     * Long so that sums with the stored millisecond timestamps stay long.
     */
    private static final long MINUTE = 60 * 1000L;

    private Activity menu;

    @Before
    public void setUp() {
        // Each test starts with no stored reward count, reward time or VIP expiry, whatever an
        // earlier test left behind.
        PrefsStore.remove("reward_num");
        PrefsStore.remove("reward_time");
        PrefsStore.remove("vip_expire_time");
        // A plain Activity serves as the menu; its shadow records any activity the click starts.
        menu = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rewardsFromTheMenuGiveAnHourThenTheDayAndExpire() {
        // With no reward yet, a banner load adds exactly one view to the container.
        assertEquals(1, bannerAdsShown());

        watchRewardFromMenu();
        RewardAdPrivilegeManager.State state = RewardAdPrivilegeManager.normalize();
        assertEquals(Privilege.HOUR, state.getPrivilege());
        // Some time passes between recording the reward and normalize, so the remaining time is
        // only bounded: just under the full hour, never above it.
        assertTrue(state.getRemainingMillis() > 59 * MINUTE && state.getRemainingMillis() <= 60 * MINUTE);
        assertEquals(0, bannerAdsShown());

        // Moving reward_time 61 minutes back puts the hour one minute past its end, so normalize
        // reports NORMAL and banners load again.
        shiftRewardTime(-61 * MINUTE);
        assertEquals(Privilege.NORMAL, RewardAdPrivilegeManager.normalize().getPrivilege());
        assertEquals(1, bannerAdsShown());

        watchRewardFromMenu();
        watchRewardFromMenu();
        state = RewardAdPrivilegeManager.normalize();
        assertEquals(Privilege.DAY, state.getPrivilege());
        // DAY lasts until the next local midnight, startOfDay(1); the one-second delta absorbs the
        // time between the two clock reads.
        assertEquals(startOfDay(1) - System.currentTimeMillis(), state.getRemainingMillis(), 1000);
        assertEquals(0, bannerAdsShown());
        // At DAY the entry only says so: no more videos.
        AppAdControlUtils.INSTANCE.calRewardClick(menu);
        // No intent was recorded, so the click at DAY started no video screen.
        assertNull(shadowOf(menu).getNextStartedActivity());

        // A full day back puts reward_time before today's midnight whatever the current hour,
        // which ends DAY, as the next test pins down.
        shiftRewardTime(-24 * 60 * MINUTE);
        assertEquals(Privilege.NORMAL, RewardAdPrivilegeManager.normalize().getPrivilege());
        assertEquals(1, bannerAdsShown());
    }

    @Test
    public void dayPrivilegeEndsAtMidnightOfItsOwnDay() {
        PrefsStore.put("reward_num", "2");
        // A reward stamped exactly at today's midnight still counts as today; one millisecond
        // earlier falls on the day before.
        PrefsStore.put("reward_time", startOfDay(0));
        assertEquals(Privilege.DAY, RewardAdPrivilegeManager.normalize().getPrivilege());
        PrefsStore.put("reward_time", startOfDay(0) - 1);
        assertEquals(Privilege.NORMAL, RewardAdPrivilegeManager.normalize().getPrivilege());
        // Expiry also writes the stored count back to "0" rather than only reporting NORMAL.
        assertEquals("0", PrefsStore.getString("reward_num", ""));
    }

    @Test
    public void rewardsNeverGrantOrTouchVipAndEachClearLeavesTheOtherKind() {
        // VIP is stored apart from the reward keys: resetToNormal after a reward leaves VIP in
        // place, and clearVipState in turn leaves a DAY reward in place.
        AdCenterManager.getInstance().setVipNoAd();
        RewardAdPrivilegeManager.recordRewardWatched();
        RewardAdPrivilegeManager.resetToNormal();
        assertEquals(Privilege.VIP, RewardAdPrivilegeManager.normalize().getPrivilege());
        RewardAdPrivilegeManager.clearVipState();
        assertEquals(Privilege.NORMAL, RewardAdPrivilegeManager.normalize().getPrivilege());

        RewardAdPrivilegeManager.recordRewardWatched();
        RewardAdPrivilegeManager.recordRewardWatched();
        RewardAdPrivilegeManager.recordRewardWatched();
        assertEquals(Privilege.DAY, RewardAdPrivilegeManager.normalize().getPrivilege());
        RewardAdPrivilegeManager.clearVipState();
        assertEquals(Privilege.DAY, RewardAdPrivilegeManager.normalize().getPrivilege());

        // A purchased VIP ends at its expiry time.
        PrefsStore.put("reward_num", "3");
        // An expiry one millisecond before now is enough for normalize to report NORMAL here,
        // although reward_num holds 3.
        PrefsStore.put("vip_expire_time", System.currentTimeMillis() - 1);
        assertEquals(Privilege.NORMAL, RewardAdPrivilegeManager.normalize().getPrivilege());
    }

    @Test
    public void aVideoThatFailsToLoadLetsTheCallerGoOnAndEndsTheScreen() {
        // A one-element array lets the anonymous listener set a flag the test reads after the
        // call.
        boolean[] jumped = {false};
        // The listener is held on the companion, so it is set before the screen exists; the last
        // assertion checks that it is cleared.
        RemoveRewardVideoActivity.Companion.setAnswerBtnClickListener(new AdWatchListener() {
            @Override
            public void onWatchAd() {
            }

            @Override
            public void onJump() {
                jumped[0] = true;
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onRewardDouble() {
            }
        });
        // Not created: the SDK stand-in would deliver an ad at once.
        RemoveRewardVideoActivity screen = Robolectric.buildActivity(RemoveRewardVideoActivity.class).get();
        // The SDK's answer when it has no ad to give.
        screen.new AdLoadListener(screen).onError(20001, "no fill");
        // On a load error the screen calls onJump so the caller can go on, finishes itself and
        // clears the held listener.
        assertTrue(jumped[0]);
        assertTrue(screen.isFinishing());
        assertNull(RemoveRewardVideoActivity.Companion.getAnswerBtnClickListener());
    }

    private void watchRewardFromMenu() {
        AppAdControlUtils.INSTANCE.calRewardClick(menu);
        // The click must start exactly the video screen; any other target fails the assertion
        // below.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(RemoveRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        // setup() creates, starts and resumes the screen with the started intent; idling the main
        // looper then runs what it posted, after which the screen must be finishing.
        RemoveRewardVideoActivity screen = Robolectric.buildActivity(RemoveRewardVideoActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    private int bannerAdsShown() {
        // A new container each call, set as the menu's content, so the count covers only this
        // load: 1 when a banner was added, 0 when loading is held back.
        FrameLayout layoutAd = new FrameLayout(menu);
        menu.setContentView(layoutAd);
        UserAdUtils.getInstance().loadBannerAd(menu, layoutAd, TTConstants.ADN_BANNER_MENU_AD);
        ShadowLooper.idleMainLooper();
        return layoutAd.getChildCount();
    }

    private static void shiftRewardTime(long millis) {
        // Adds to the stored time, or to 0 when none is stored; a negative shift makes the reward
        // look older.
        PrefsStore.put("reward_time", PrefsStore.getLong("reward_time", 0L) + millis);
    }

    private static long startOfDay(int daysFromToday) {
        // Local midnight of today plus daysFromToday: 0 gives today's start, 1 tomorrow's, when a
        // DAY privilege ends.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding to DAY_OF_YEAR rolls over month and year ends, so December 31 plus one gives
        // January 1.
        calendar.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return calendar.getTimeInMillis();
    }
}
