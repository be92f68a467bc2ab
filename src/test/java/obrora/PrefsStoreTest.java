/*
 * Exercises PrefsStore through its INSTANCE, instance and static call forms, and FeedbackReminder,
 * which keeps its last-shown time in the same store. Each test clears the SPUtils default store
 * first, so no value from an earlier test carries over. FeedbackReminder is checked against times
 * passed in, so its week rule is tested without a real clock.
 */
package obrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.seltano.clock.bean.CountDownBean;
import com.seltano.clock.utils.FeedbackReminder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** The app's key-value store, as its callers use it from Kotlin and Java. */
@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Before
    public void freshStore() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
    }

    @Test
    public void feedbackReminderComesBackOnlyAfterAWeek() {
        // A fixed epoch time keeps the result independent of the real clock; only the gap from
        // this value matters.
        long now = 1_767_273_600_000L;
        assertTrue(FeedbackReminder.INSTANCE.shouldShow(now));
        FeedbackReminder.INSTANCE.markShown(now);
        // Six days after markShown is still too soon, while exactly seven days shows again, so the
        // week boundary is inclusive.
        assertFalse(FeedbackReminder.INSTANCE.shouldShow(now + TimeUnit.DAYS.toMillis(6)));
        assertTrue(FeedbackReminder.INSTANCE.shouldShow(now + TimeUnit.DAYS.toMillis(7)));
    }

    @Test
    public void valuesComeBackUnderTheirOwnTypeInEveryCallForm() {
        // Each value is written through one call form and read back through another, so all three
        // forms must reach the same store. The types differ too: boolean, int, String and long.
        PrefsStore.INSTANCE.put("load_agreement", true);
        PrefsStore.instance.put("focus_white_noise_volume", 42);
        PrefsStore.put("reward_num", "3");
        PrefsStore.instance.putLong("focus_stats_last_upload_at", 5L);
        assertTrue(PrefsStore.getBoolean("load_agreement", false));
        assertEquals(42, PrefsStore.INSTANCE.getInt("focus_white_noise_volume", 0));
        assertEquals("3", PrefsStore.instance.getString("reward_num", "0"));
        assertEquals(5L, PrefsStore.getLong("focus_stats_last_upload_at", 0L));

        // The bean goes in as JSON via putObject and must come back equal, so this also relies on
        // CountDownBean's equals comparing its fields.
        CountDownBean bean = new CountDownBean("New Year", "2027年01月01日", 1767273600000L, true);
        PrefsStore.putObject("focus_bean", bean);
        assertEquals(bean, PrefsStore.getObject("focus_bean", CountDownBean.class));

        PrefsStore.INSTANCE.remove("reward_num");
        // Putting null over an existing key is expected to remove it, since getObject then returns
        // null.
        PrefsStore.put("focus_bean", null);
        assertEquals("0", PrefsStore.getString("reward_num", "0"));
        assertNull(PrefsStore.getObject("focus_bean", CountDownBean.class));
    }
}
