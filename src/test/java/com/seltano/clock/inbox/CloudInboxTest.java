/*
 * Runs MainActivity against a local BackendServer in a fresh process (NewProcessRunner) to check
 * the inbox flow end to end. A message is seeded for a logged-in user, and the home screen must
 * show it in a dialog. Clicking the dialog's primary button must then make the server report the
 * user as VIP and leave no pending message. The server is stopped in finally, so it is freed even
 * when an assertion fails.
 */
package com.seltano.clock.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltano.backend.BackendServer;
import com.seltano.clock.R;
import com.seltano.clock.activity.MainActivity;
import com.seltano.clock.activity.NewProcessRunner;
import com.seltano.clock.activity.ServerUser;
import com.seltano.clock.bean.LoginInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The cloud inbox on the home screen: a message pending on the server shows, and claiming it reaches the server. */
@RunWith(NewProcessRunner.class)
public class CloudInboxTest {

    /** Runs the main looper with the clock in real time until the condition holds (at most 15 s). */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Sleeping and advancing the looper in step lets both work timed on the looper and work on
        // other threads, such as network replies, progress. After 15 s it returns without failing,
        // and the caller's assertions report what is missing.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aPendingGiftShowsOnTheHomeScreenAndItsClaimReachesTheServer() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            ServerUser user = ServerUser.logIn(server, "inbox-user", 0);
            server.addInboxMessage(user.id, "会员礼包", "送你 7 天会员", "vip_gift", 7);
            Robolectric.buildActivity(MainActivity.class).setup();

            runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog message = ShadowDialog.getLatestDialog();
            assertNotNull(message);
            assertEquals("会员礼包", ((TextView) message.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("送你 7 天会员", ((TextView) message.findViewById(R.id.tv_content)).getText().toString());

            message.findViewById(R.id.bt_primary).performClick();
            runUntil(() -> !message.isShowing());
            assertFalse(message.isShowing());
            // The token comes from the login state the app stored, so these server calls act as
            // the same user the app logged in.
            String token = "?access_token=" + LoginInfo.Companion.getLoginInfo().getAccessToken();
            assertEquals(1, ServerUser.call(server, "/core/user/info" + token, "{}").get("isVip").getAsInt());
            JsonObject pending = ServerUser.call(server, "/core/message/pending" + token, "{}");
            assertEquals(0, pending.getAsJsonArray("items").size());
        } finally {
            server.stop();
        }
    }
}
