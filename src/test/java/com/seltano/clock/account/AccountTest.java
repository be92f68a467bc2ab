/*
 * Runs the account screens under Robolectric against one local BackendServer, started once for the
 * class with its base URL in the clock.api.base property. Each test starts from a cleared
 * in-memory account and logs in one of two ways. The WeChat path sends an auth answer to
 * WXEntryActivity. The direct path calls LoginViewModel. The test then checks what the screens,
 * PrefsStore and AccountUtil hold. Server replies come back asynchronously, so checks that depend
 * on them go through waitFor, which keeps idling the main looper until the condition holds. Dialog
 * and toast text sit in windows and custom views of their own, which find, inLoginDialog and
 * latestToast search.
 */
package com.seltano.clock.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import org.robolectric.RuntimeEnvironment;

import com.seltano.backend.BackendServer;
import com.seltano.clock.R;
import com.seltano.clock.activity.AboutUsActivity;
import com.seltano.clock.activity.ContactCustomerActivity;
import com.seltano.clock.activity.ExchangeCouponActivity;
import com.seltano.clock.activity.MaskActivity;
import com.seltano.clock.activity.TransparentForLoginActivity;
import com.seltano.clock.activity.UserCenterActivity;
import com.seltano.clock.activity.WebViewActivity;
import com.seltano.clock.bean.LoginInfo;
import com.seltano.clock.databinding.ActivityAboutBinding;
import com.seltano.clock.databinding.ActivityExchangeCouponBinding;
import com.seltano.clock.databinding.ActivityUserCenterBinding;
import com.seltano.clock.utils.AccountUtil;
import com.seltano.clock.vm.LoginViewModel;
import com.seltano.didaclock.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import obrora.PrefsStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs against the server stand-in: a WeChat login answered to WXEntryActivity, the user centre and the
 * menu, logout, a 401 answered by a token refresh, coupons, and the about, contact and web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared by every test and stopped only after the last. Each test logs in with its own auth
     * code (user-a to user-d), so no two tests use the same code on it.
     */
    private static BackendServer server;

    /**
     * Set in setUp to the application of the running test; used to deliver the WeChat answer and
     * to read intents started through it.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        // Set before any test runs, so every screen built in the tests uses this server's URL.
        System.setProperty("clock.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The account is held in memory too, and that outlives one test's app.
        AccountUtil.INSTANCE.clear();
        // Runs anything queued on the main looper before the test's own steps begin.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void weChatLoginShowsTheUserInUserCentreAndMenuAndLogoutClearsIt() {
        ActivityController<UserCenterActivity> centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        // With the account cleared, the centre shows an empty name.
        assertEquals("", centre.get().mBinding.nameTv.getText().toString());
        // Without a login the task entry asks for one: the login screen with its dialog.
        centre.get().mBinding.taskTv.performClick();
        // Takes the intent the task entry just started, so the login screen can be built from
        // exactly that intent.
        Intent loginIntent = shadowOf(centre.get()).getNextStartedActivity();
        assertEquals(TransparentForLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // The first centre is torn down here, so the centre built after login is a new instance
        // reading the new account.
        centre.pause().stop().destroy();

        TransparentForLoginActivity login = Robolectric.buildActivity(TransparentForLoginActivity.class, loginIntent).setup().get();
        // The login dialog shows after create; idling attaches its window before inLoginDialog
        // searches the window roots.
        ShadowLooper.idleMainLooper();
        // The box is ticked before the login text is clicked, and the test keeps that order.
        inLoginDialog(CheckBox.class, R.id.checkBox).setChecked(true);
        inLoginDialog(TextView.class, R.id.loginTv).performClick();
        // WeChat isn't on this machine; its answer is delivered the way WeChat delivers it.
        assertEquals("请先安装微信", latestToast());
        // The answer arrives while the login screen is still open, and the login screen finishes
        // once the login has gone through.
        deliverWeChatAuth("code-of-user-a");
        // Login and the user fetch run against the server, so the test polls instead of asserting
        // at once.
        waitFor(login::isFinishing);

        String name = AccountUtil.INSTANCE.getUserInfo().getRealName();
        assertTrue(name.startsWith("用户"));
        // Both the saved login and the saved user record are written by the time the login screen
        // finishes. The user record holds the same name that AccountUtil has.
        assertNotEquals("", PrefsStore.getString("login_info", ""));
        assertTrue(PrefsStore.getString("USER_INFO", "").contains(name));
        MaskActivity menu = Robolectric.buildActivity(MaskActivity.class).setup().get();
        assertEquals(name, ((TextView) menu.findViewById(R.id.loginTv)).getText().toString());
        centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        ActivityUserCenterBinding binding = centre.get().mBinding;
        // The centre fills in the name asynchronously after it opens, so this waits for it rather
        // than reading it straight away.
        waitFor(() -> name.equals(binding.nameTv.getText().toString()));
        // The id line is the user's id after the prefix "ID:", e.g. "ID:42" for id 42.
        assertEquals("ID:" + AccountUtil.INSTANCE.getUserInfo().getId(), binding.idTv.getText().toString());

        // The title bar's right view logs out. The checks that follow show the centre closing and
        // the login, the saved user, the centre's name and the menu label all being reset.
        binding.titleBar.getRightView().performClick();
        assertTrue(centre.get().isFinishing());
        assertNull(LoginInfo.Companion.getLoginInfo());
        assertEquals("", PrefsStore.getString("USER_INFO", ""));
        assertEquals("", Robolectric.buildActivity(UserCenterActivity.class).setup().get().mBinding.nameTv.getText().toString());
        menu = Robolectric.buildActivity(MaskActivity.class).setup().get();
        assertEquals("登录", ((TextView) menu.findViewById(R.id.loginTv)).getText().toString());
    }

    @Test
    public void a401IsAnsweredByATokenRefreshAndTheCallIsSentAgain() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // Built with the same owner and the default key, so this is the centre's activity-scoped
        // model. Its logout result therefore reaches the centre.
        LoginViewModel model = new ViewModelProvider(centre).get(LoginViewModel.class);
        logInThroughTheModel(model, "code-of-user-b");

        // Logout sends no token: the server answers 401, the app refreshes and sends it again; the user centre
        // clears the account and closes once logout succeeds.
        model.logout();
        // Logout needs a 401, a refresh and a resend before it succeeds, so closing the centre is
        // awaited, not asserted at once.
        waitFor(centre::isFinishing);
        assertNull(AccountUtil.INSTANCE.getUserInfo());
    }

    @Test
    public void aFailedRefreshClearsTheLoginAndAsksForItAgain() throws Exception {
        // Requests to log in again closer than 1.5 s apart make one prompt; the time of the last one is kept in the
        // process, and each test's clock starts afresh, so a prompt of an earlier test is forgotten here.
        Field lastPrompt = AccountUtil.class.getDeclaredField("lastLoginPromptAt");
        // The field is static, so setLong takes null as the instance.
        lastPrompt.setAccessible(true);
        // Half of Long.MIN_VALUE keeps "now minus last prompt" from overflowing. With MIN_VALUE
        // itself, any positive now would wrap the difference to a negative number. With MIN_VALUE
        // / 2 the difference stays positive for any now below Long.MAX_VALUE / 2, so the 1.5 s
        // window has always passed.
        lastPrompt.setLong(null, Long.MIN_VALUE / 2);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        LoginViewModel model = new ViewModelProvider(centre).get(LoginViewModel.class);
        logInThroughTheModel(model, "code-of-user-c");
        LoginInfo stale = LoginInfo.Companion.getLoginInfo();
        // The refresh token is replaced with one the server won't accept and saved back, so the
        // refresh that follows reads the bad one.
        stale.setRefreshToken("not-a-refresh-token");
        LoginInfo.Companion.saveLoginInfo(stale);

        // The request that follows leads to a refresh that fails. The saved login is then cleared
        // and the login screen is started from the centre.
        model.deleteAccount();
        waitFor(() -> LoginInfo.Companion.getLoginInfo() == null);
        assertNull(AccountUtil.INSTANCE.getUserInfo());
        assertEquals(TransparentForLoginActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponCodesAreRefusedByTheServerAndAnEmptyOneByTheScreen() {
        ActivityExchangeCouponBinding binding = Robolectric.buildActivity(ExchangeCouponActivity.class).setup().get().mBinding;
        binding.chageEt.setText("VIP-2024");
        // No login yet, so the first click must only start the login screen.
        binding.exchangeTv.performClick();
        // Without a login the code isn't sent: the login screen opens.
        assertEquals(TransparentForLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A new screen, whose model is used to log in, so the click below is made with a login.
        ActivityController<ExchangeCouponActivity> screen = Robolectric.buildActivity(ExchangeCouponActivity.class).setup();
        logInThroughTheModel(new ViewModelProvider(screen.get()).get(LoginViewModel.class), "code-of-user-d");
        // The binding is read from the logged-in screen, not from the first screen.
        binding = screen.get().mBinding;
        binding.chageEt.setText("VIP-2024");
        binding.exchangeTv.performClick();
        // The refusal comes from the server, so the toast is awaited.
        waitFor(() -> "兑换码无效".equals(latestToast()));
        // A refused code leaves the screen open.
        assertFalse(screen.get().isFinishing());

        // A code of blanks only is refused on the screen without a request. That is why the toast
        // is read at once, with no waitFor.
        binding.chageEt.setText("   ");
        binding.exchangeTv.performClick();
        assertEquals("兑换码不能为空", latestToast());
    }

    @Test
    public void aboutContactAndWebPagesOpen() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ActivityAboutBinding binding = about.mBinding;
        // The version label starts with "V".
        assertTrue(binding.tvVersion.getText().toString().startsWith("V"));
        // This row opens the privacy page in WebViewActivity.
        binding.layoutYinsi.performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The page loads the privacy_policy_url string resource, read here through the
        // application.
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(webView).getLastLoadedUrl());

        ContactCustomerActivity contact = Robolectric.buildActivity(ContactCustomerActivity.class).setup().get();
        assertTrue(contact.mBinding.btSaveQr.isShown());
    }

    /** The WeChat app's answer to a login request: an auth code, sent to the app's WXEntryActivity. */
    private void deliverWeChatAuth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code. The auth code and state travel in the bundle made
        // by toBundle.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // This token key rides along with the bundle the way it does on intents that come from
        // WeChat.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // Under Robolectric the send records an activity start instead of launching one, and the
        // next line picks it up.
        MMessageActV2.send(app, args);
        Intent delivered = shadowOf(app).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, delivered).setup().get();
        // The entry activity hands the answer on and closes itself during setup.
        assertTrue(entry.isFinishing());
    }

    private void logInThroughTheModel(LoginViewModel model, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Kept so the wait compares by reference: a new result object counts even if an earlier
        // login left a value in the live data.
        LoginInfo before = model.getLoginResult().getValue();
        model.wxLogin(resp);
        waitFor(() -> model.getLoginResult().getValue() != before);
        // The user is fetched with the token just received, and the method returns only once
        // AccountUtil holds that user.
        model.getUserInfo(model.getLoginResult().getValue());
        waitFor(() -> AccountUtil.INSTANCE.getUserInfo() != null);
    }

    /** The text of the latest toast: blankj's toasts show their text in a view of their own. */
    private static String latestToast() {
        // Toasts are shown from the main looper, so idling first makes the latest toast visible to
        // the shadow.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        // A plain toast gives its text directly, and no toast at all gives null. Only a toast with
        // a custom view goes on to the view search.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        // NO_ID takes the first TextView anywhere in the toast's view, whatever its id.
        TextView text = find(toast.getView(), TextView.class, View.NO_ID);
        return text == null ? null : text.getText().toString();
    }

    /** The first view of the type (and the id, unless NO_ID) in the tree of root. */
    private static <T extends View> T find(View root, Class<T> type, int id) {
        // Checks the root before its children, so the search is depth-first in pre-order. A type
        // match with the wrong id is passed over and the search continues inside it.
        if (type.isInstance(root) && (id == View.NO_ID || root.getId() == id)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, id);
                if (found != null) return found;
            }
        }
        // Neither the root nor any descendant matched.
        return null;
    }

    /** A view of the login dialog, which shows in a window of its own. */
    private static <T extends View> T inLoginDialog(Class<T> type, int id) {
        // The dialog sits in its own window and not under an activity's content view, so every
        // attached window root is searched.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            T found = find(root, type, id);
            if (found != null) return found;
        }
        // None of the window roots holds a view of that type and id.
        throw new AssertionError("no login dialog");
    }

    private static void waitFor(BooleanSupplier condition) {
        // A wall-clock limit of ten seconds, because the server replies on other threads and the
        // Robolectric clock does not bound them.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before each round, so a condition that already holds costs no
        // idle and no sleep.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs what background calls have posted to the main looper, then sleeps 10
            // ms so those threads can go on.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
