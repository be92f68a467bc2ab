/*
 * Runs the launch screen: it asks for consent on first run, initializes routing, crash reporting,
 * analytics and other SDKs, shows a cached or freshly fetched banner image, and tries to show a
 * splash ad before handing off to MainActivity. The ad flow is gated by lifecycle flags. It is
 * posted only when resume, window focus and app foreground all hold, waits one second, and is
 * cancelled on pause, stop, focus loss or destroy. Once started, the chain of SDK init, ad load
 * and render races a 3500 ms fallback timer. Failure, timeout, ad close and abandonment each end
 * in startMainActivity, whose body runs at most once.
 */
package com.seltano.clock.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.seltano.clock.MyApplication;
import com.seltano.clock.R;
import com.seltano.clock.bean.LoginInfo;
import com.seltano.clock.bean.WelcomeBannerResponse;
import com.seltano.clock.contract.WelcomeContract;
import com.seltano.clock.deeplink.DeepLinkNavigator;
import com.seltano.clock.dialog.ShowAllSpan;
import com.seltano.clock.ext.AppUtil;
import com.seltano.clock.ttad.AdCenterManager;
import com.seltano.clock.ttad.splash.TTConstants;
import com.seltano.clock.utils.AccountUtil;
import com.seltano.clock.utils.DeviceUtils;
import com.seltano.clock.utils.UIUtils;
import com.seltano.clock.vm.LoginViewModel;
import com.tencent.bugly.crashreport.CrashReport;
import com.zrq.spanbuilder.SpanBuilder;
import com.zrq.spanbuilder.TextStyle;

import java.lang.ref.WeakReference;

import obrora.ActivityLifecycleHook;
import obrora.AnalyticsHelper;
import obrora.AppContextProvider;
import obrora.AppForegroundState;
import obrora.ArgChecks;
import obrora.ChannelInfo;
import obrora.JsonUtils;
import kotlin.Lazy;
import obrora.Logger;
import obrora.PrefsStore;
import obrora.RouterHelper;
import obrora.StringUtils;
import obrora.ThirdPartySdk;
import obrora.UmengHelper;

public final class WelcomeActivity extends AppCompatActivity implements WelcomeContract.IWelcomeView {
    private final String TAG = "WelcomeActivityTag adcenter";
    /**
     * Used twice, in milliseconds: as the SDK load timeout passed to loadSplashAd, and as the
     * delay of the activity's own fallback timer in startSplashTimeout.
     */
    private final int AD_TIME_OUT = 3500;
    /**
     * The ad flow starts only if canStartSplashAd still holds after this delay, and every resume
     * or focus change reposts the wait from zero.
     */
    private final long SPLASH_FOREGROUND_STABLE_DELAY = 1000;
    /**
     * The LoginViewModel is only created on the first getLoginVM call, through the activity-scoped
     * provider in getActivityViewModel.
     */
    private final Lazy loginVmDelegate = AppUtil.lazyS(() -> getActivityViewModel(LoginViewModel.class));
    private WelcomeContract.WelcomePresenter mPresent;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private CSJSplashAd mSplashAd;
    private ViewModelProvider mActivityProvider;
    private RelativeLayout root_view;
    private FrameLayout splash_container;
    private ImageView splash_banner;
    private TextView splashTip;
    /**
     * One-way latch: once true, startMainActivity does nothing more and canStartSplashAd always
     * fails.
     */
    private boolean hasStartedMainActivity;
    private boolean mForceGoMain;
    /**
     * Set only in onSplashRenderSuccess; the timeout runnable and onPause read it to tell whether
     * an ad is already on screen.
     */
    private boolean hasSplashRendered;
    private boolean activityResumed;
    private boolean windowFocused;
    /**
     * Turned on only by prepareSplashAd and off by startMainActivity, so no ad is requested before
     * consent and a network check.
     */
    private boolean shouldStartSplashAd;
    /**
     * True from the moment the delayed runnable fires until a failure resets it; it stops resume
     * and focus events from starting a second request.
     */
    private boolean splashAdRequestStarted;
    /**
     * Set by onPause while a request is in flight; late render callbacks then discard the ad, and
     * the next onResume goes straight to MainActivity.
     */
    private boolean splashAdRequestAbandoned;
    private Runnable splashStartRunnable;
    private Runnable splashTimeoutRunnable;

    /**
     * Scales the banner by 1.5 and enlarges the tip text only when the current pixel size is at
     * least 1920 by 1080, e.g. a 200x100 banner becomes 300x150; a portrait phone of 1080x2400
     * does not qualify because its width is below 1920.
     */
    private void adaptScreenForTablet() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        if (screenWidth >= 1920 && screenHeight >= 1080) {
            if (splash_banner != null) {
                ViewGroup.LayoutParams layoutParams = splash_banner.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) (layoutParams.width * 1.5);
                    layoutParams.height = (int) (layoutParams.height * 1.5);
                    splash_banner.setLayoutParams(layoutParams);
                }
            }

            if (splashTip != null) {
                splashTip.setTextSize(28);
            }
        }
    }

    /**
     * All seven conditions must hold together, so losing focus, pausing, finishing or going to the
     * background each block both scheduling and the late steps of the ad chain.
     */
    private boolean canStartSplashAd() {
        return shouldStartSplashAd
                && !hasStartedMainActivity
                && !isFinishing()
                && !isDestroyed()
                && activityResumed
                && windowFocused
                && AppForegroundState.isForeground();
    }

    /**
     * The reference is cleared even when root_view is null, so a later schedule never removes a
     * stale runnable.
     */
    private void cancelPendingSplashStart() {
        if (splashStartRunnable != null && root_view != null) {
            root_view.removeCallbacks(splashStartRunnable);
        }
        splashStartRunnable = null;
    }

    private void clearBannerCache() {
        PrefsStore.INSTANCE.remove("welcome_banner_json");
    }

    /**
     * Clearing through Glide also cancels an in-flight load, so an image requested earlier cannot
     * appear after the banner was judged invalid.
     */
    private void clearBannerImage() {
        if (splash_banner == null) {
            return;
        }
        Glide.with(this).clear(splash_banner);
        splash_banner.setImageDrawable(null);
    }

    private void clearSplashTimeout() {
        if (splashTimeoutRunnable != null && splash_container != null) {
            splash_container.removeCallbacks(splashTimeoutRunnable);
        }
        splashTimeoutRunnable = null;
    }

    /**
     * The provider is created on first use and reused afterwards, so all ViewModels here share
     * this activity's scope.
     */
    private <V extends ViewModel> V getActivityViewModel(Class<V> cls) {
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this);
        }
        return mActivityProvider.get(cls);
    }

    private LoginViewModel getLoginVM() {
        return (LoginViewModel) loginVmDelegate.getValue();
    }

    /**
     * getCode returns a boxed value, so it is null-checked before comparing it with 1. A response
     * with code 0, or with code 1 and an empty image URL, is rejected.
     */
    private boolean hasValidBanner(WelcomeBannerResponse bannerResponse) {
        return bannerResponse != null
                && bannerResponse.getCode() != null
                && bannerResponse.getCode() == 1
                && bannerResponse.getData() != null
                && bannerResponse.getData().getImageUrl() != null
                && !StringUtils.isEmpty(bannerResponse.getData().getImageUrl());
    }

    /**
     * The router is set up and attached to the application before DeepLinkNavigator is told it is
     * ready, so pending deep-link routing can rely on it.
     */
    private void initArouter() {
        RouterHelper.initPrimary();
        RouterHelper.initSecondary();
        RouterHelper.attach(MyApplication.Companion.getInstance());
        DeepLinkNavigator.INSTANCE.markArouterReady();
    }

    /**
     * 崩溃了可以监听
     */
    private void initBugly() {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(getApplicationContext());
        CrashReport.initCrashReport(AppContextProvider.getContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
    }

    /**
     * Calls crash reporting setup and then analytics setup directly on the caller's thread.
     */
    private void initByThread() {
        initBugly();
        initUMSdk();
    }

    /**
     * Reached only from onCreate once consent is stored, or from the agree button, so third-party
     * SDKs are never initialized before the user accepts.
     */
    private void initData() {
        //初始化Arouter
        initArouter();
        initByThread();
        adaptScreenForTablet();
        ThirdPartySdk.getInstance().init("YOUR_APP_KEY", "YOUR_APP_TOKEN");
        //添加字体
        splashTip = findViewById(R.id.tv_splash_text);
        // The typeface is applied only if the tip view exists in the layout.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/xiawumanhei.ttf");
        if (splashTip != null)
            splashTip.setTypeface(typeface);
    }

    /**
     * 设置广告的各种回调
     */
    private void initListeners() {
        // The two listener objects are rebuilt on every load, and each newly loaded ad is wired to
        // the latest instances.
        LogUtils.i(TAG, "splash load initListeners");
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                LogUtils.i(TAG, "splash load success");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A render that arrives after the gate closed or after a pause abandoned the
                // request is discarded. Its mediation manager is destroyed and the started flag is
                // reset, but no navigation happens here.
                if (!canStartSplashAd() || splashAdRequestAbandoned) {
                    MediationSplashManager mediationManager1 = csjSplashAd.getMediationManager();
                    if (mediationManager1 != null) {
                        mediationManager1.destroy();
                    }
                    splashAdRequestStarted = false;
                    return;
                }
                LogUtils.i(TAG, "splash render success start showad");
                // Marking the ad as rendered and removing the fallback timer before showing it
                // keeps the timeout from navigating away from a visible ad.
                hasSplashRendered = true;
                clearSplashTimeout();
                showSplashAd(csjSplashAd);
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                LogUtils.i(TAG, "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                splashAdRequestStarted = false;
                clearSplashTimeout();
                // Navigation happens only while resumed. If the failure arrives during a pause,
                // onPause has already set the abandoned flag, so the next onResume goes to
                // MainActivity.
                if (activityResumed) {
                    startMainActivity();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                LogUtils.i(TAG, "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                splashAdRequestStarted = false;
                clearSplashTimeout();
                // The container is hidden so a partly rendered ad view is not left visible during
                // the hand-off.
                if (splash_container != null) {
                    splash_container.setVisibility(View.GONE);
                }
                if (activityResumed) {
                    startMainActivity();
                }
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                LogUtils.i(TAG, "splash show");

            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                LogUtils.i(TAG, "splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // The close type only changes the log line. Every value, including unlisted ones,
                // falls through to startMainActivity.
                switch (closeType) {
                    case 1:
                        LogUtils.i(TAG, "开屏广告点击跳过");
                        break;
                    case 2:
                        LogUtils.i(TAG, "开屏广告点击倒计时结束");
                        break;
                    case 3:
                        LogUtils.i(TAG, "点击跳转");
                        break;
                }
                startMainActivity();
            }
        };

    }

    /**
     * Analytics is initialized with the market channel, which is logged first.
     */
    private void initUMSdk() {
        String marketChannel = ChannelInfo.getChannel();
        LogUtils.i(TAG, "splash market channel: " + marketChannel);
        UmengHelper.INSTANCE.initSdk("YOUR_UMENG_APP_KEY", marketChannel);
    }

    /**
     * The gate is re-checked because the SDK init callback may run after the activity lost focus
     * or was paused.
     */
    private void loadAndShowSplashAd() {
        if (!canStartSplashAd()) {
            splashAdRequestStarted = false;
            return;
        }
        // Devices without ad support skip the ad entirely and go straight to MainActivity.
        if (!AdCenterManager.isTTAdSupported()) {
            LogUtils.w(TAG, "Skip splash ad on unsupported native page size");
            startMainActivity();
            return;
        }
        if (splash_container != null) {
            // INVISIBLE, unlike GONE, still takes part in layout while hidden; showSplashAd later
            // makes the container VISIBLE.
            splash_container.setVisibility(View.INVISIBLE);
        }
        if (splash_container != null) {
            splash_container.removeAllViews();
        }
        hasSplashRendered = false;
        // The requested image size is the full screen in pixels, so the ad fills the container.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TTConstants.ADN_SPALSH_AD)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this))
                .build();

        TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(this);
        // The listeners must exist before loadSplashAd, because they are passed to it and are
        // later attached to the shown ad.
        initListeners();
        ttan.loadSplashAd(adSlot, mCSJSplashAdListener, AD_TIME_OUT);
    }

    /**
     * Clearing the abandoned flag here lets a new attempt start after an earlier one was dropped.
     */
    private void prepareSplashAd() {
        shouldStartSplashAd = true;
        splashAdRequestAbandoned = false;
        scheduleSplashAdStart();
    }

    /**
     * Any pending start is removed first, so only one runnable is ever queued. For example, resume
     * at 0 ms and focus at 100 ms leave a single run at 1100 ms.
     */
    private void scheduleSplashAdStart() {
        cancelPendingSplashStart();
        if (!canStartSplashAd() || splashAdRequestStarted) {
            return;
        }
        Runnable runnable = () -> {
            splashStartRunnable = null;
            // The gate is checked again because the lifecycle may have changed during the
            // one-second wait.
            if (!canStartSplashAd() || splashAdRequestStarted) {
                return;
            }
            splashAdRequestStarted = true;
            LogUtils.i(TAG, "splash foreground stable, init ad sdk");
            // The fallback timer starts before SDK init, so init time counts toward the 3500 ms
            // budget.
            startSplashTimeout();
            AdCenterManager.getInstance().init(isSuccessInit -> {
                // If the SDK fails to initialize, the flow ends the same way as a load failure,
                // going to MainActivity only if the activity is resumed.
                if (!isSuccessInit) {
                    splashAdRequestStarted = false;
                    clearSplashTimeout();
                    if (activityResumed) {
                        startMainActivity();
                    }
                    return;
                }
                // A successful init that arrives after a pause or gate change resets the started
                // flag, so a later resume can schedule a new attempt.
                if (!canStartSplashAd() || splashAdRequestAbandoned) {
                    splashAdRequestStarted = false;
                    return;
                }
                loadAndShowSplashAd();
            });
        };
        // If root_view is missing, the runnable is stored but never posted, so the ad flow never
        // starts from this call.
        if (root_view != null) {
            root_view.postDelayed(runnable, SPLASH_FOREGROUND_STABLE_DELAY);
        }
        splashStartRunnable = runnable;
    }

    /**
     * 设置屏幕方向
     */
    private void setScreenOrientation() {
        // Nothing is changed when the lifecycle hook reports that orientation is already fixed for
        // this activity.
        if (ActivityLifecycleHook.INSTANCE.isOrientationFixed(this)) {
            return;
        }
        if (DeviceUtils.INSTANCE.isTablet(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 第1次进入APP
     */
    private void showAgreeDialog() {
        // Only touches outside the dialog are blocked from dismissing it; the buttons decide what
        // happens next.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_main_agree)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The views are looked up through the dialog window after show(), once the layout set
        // through setView has been inflated.
        Window window = dialog.getWindow();
        TextView tvContent = window.findViewById(R.id.tvContent);
        TextView btnCancel = window.findViewById(R.id.btn_cancel);
        TextView btnSureAgree = window.findViewById(R.id.btn_sure);

        // The body text is built from five styled runs. The two bold red runs are clickable and
        // open WebViewActivity with their URL in the "web_view_url" extra.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder
                .append(new SpanBuilder(getString(R.string.common_instructions_content), 14, getResources().getColor(R.color.blackTrans)))
                .append(new SpanBuilder(getString(R.string.common_p_clickable_title), 14, getResources().getColor(R.color.textRedColor)).setTextStyle(TextStyle.BOLD)
                        .setClickSpan(tvContent, new ShowAllSpan(WelcomeActivity.this, view -> {
                            Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                            intent.putExtra("web_view_url", getString(R.string.privacy_policy_url));
                            startActivity(intent);
                        })))
                .append(new SpanBuilder(getString(R.string.common_agreement_connector), 14, getResources().getColor(R.color.blackTrans)))
                .append(new SpanBuilder(getString(R.string.common_u_clickable_title), 14, getResources().getColor(R.color.textRedColor)).setTextStyle(TextStyle.BOLD)
                        .setClickSpan(tvContent, new ShowAllSpan(WelcomeActivity.this, view -> {
                            Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                            intent.putExtra("web_view_url", getString(R.string.user_agreement_url));
                            startActivity(intent);
                        })))
                .append(new SpanBuilder(getString(R.string.common_instructions_suffix), 14, getResources().getColor(R.color.blackTrans)));
        tvContent.setText(spannableStringBuilder);

        // Refusing clears any pending deep link and exits the app, so consent is asked again on
        // the next launch.
        btnCancel.setOnClickListener(v -> {
            ToastUtils.showShort(R.string.common_agreement_rejected);
            dialog.dismiss();
            DeepLinkNavigator.INSTANCE.clearPendingPath();
            AppForegroundState.exitApp();
        });
        // SDK init runs before consent is persisted. Online, the banner is fetched and the ad is
        // prepared; offline, the app goes straight to MainActivity.
        btnSureAgree.setOnClickListener(v -> {
            initData();
            PrefsStore.INSTANCE.put("load_agreement", true);
            dialog.dismiss();
            //有网络就请求数据，显示广告，没网络直接进首页，下次进来也就加载本地缓存的数据
            if (NetworkUtils.isConnected()) {
                getBannerData();
                prepareSplashAd();
            } else {
                startMainActivity();
            }
        });
    }

    /**
     * Only the JSON is cached in prefs. The image itself bypasses Glide's disk and memory caches,
     * so it is downloaded again on each display.
     */
    private void showBannerImage(WelcomeBannerResponse bannerResponse) {
        if (!hasValidBanner(bannerResponse)) {
            clearBannerImage();
            return;
        }
        Logger.log("splash remote json:" + bannerResponse);
        if (bannerResponse.getCode() == 1
                && splash_banner != null
                && !isDestroyed()
                && !isFinishing()) {

            Logger.log("splash remote save json:" + bannerResponse.getData().getImageUrl());
            WeakReference<WelcomeActivity> activityWeakReference = new WeakReference<>(this);

            WelcomeActivity weakRefActivity = activityWeakReference.get();

            if (weakRefActivity != null && !weakRefActivity.isFinishing()) {
                Glide.with(weakRefActivity).load(bannerResponse.getData()
                                .getImageUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(splash_banner);
            }
        }
    }

    /**
     * The splash start and timeout are cancelled before launching, so no queued runnable fires
     * afterwards. Pending deep links are handed over right after MainActivity is started, and then
     * this screen finishes.
     */
    private void startMainActivity() {
        if (!hasStartedMainActivity) {
            hasStartedMainActivity = true;
            shouldStartSplashAd = false;
            cancelPendingSplashStart();
            clearSplashTimeout();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            DeepLinkNavigator.INSTANCE.consumePendingAfterMain(this);
            finish();
        }
    }

    /**
     * The timer is posted on the splash container and acts only if neither navigation nor a render
     * has happened within AD_TIME_OUT.
     */
    private void startSplashTimeout() {
        clearSplashTimeout();
        splashTimeoutRunnable = () -> {
            if (!hasStartedMainActivity && !hasSplashRendered) {
                LogUtils.i(TAG, "splash timeout, start main activity");
                startMainActivity();
            }
        };
        if (splash_container != null) {
            splash_container.postDelayed(splashTimeoutRunnable, AD_TIME_OUT);
        }
    }

    //---------------------------------------------------------------------------------------------- getXXX

    public void getBannerData() {
        // Any throwable from the presenter is printed and swallowed, so a failed banner request
        // never blocks the ad flow or navigation.
        try {
            mPresent.getBanner();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBannerFailed() {
        Logger.log("failed");
    }

    @Override
    public void getBannerResult(WelcomeBannerResponse bannerResponse) {
        // An invalid response is treated like a missing one. For example, code 0 deletes the
        // cached JSON and clears the image instead of keeping a stale banner.
        if (!hasValidBanner(bannerResponse)) {
            bannerResponse = null;
        }
        if (bannerResponse != null) {
            PrefsStore.INSTANCE.put("welcome_banner_json", JsonUtils.toJson(bannerResponse));
            showBannerImage(bannerResponse);
        } else {
            clearBannerCache();
            clearBannerImage();
        }
    }

    /**
     * The empty-string default means nothing is shown on a first launch. A cached entry that no
     * longer passes validation is deleted.
     */
    public void loadLocalBannerData() {
        String json = PrefsStore.INSTANCE.getString("welcome_banner_json", "");
        Logger.log("splash local json:" + json);
        if (json != null && json.length() > 0) {
            WelcomeBannerResponse bannerResponse = (WelcomeBannerResponse) JsonUtils.fromJson(json, WelcomeBannerResponse.class);
            if (hasValidBanner(bannerResponse)) {
                showBannerImage(bannerResponse);
            } else {
                clearBannerCache();
                clearBannerImage();
            }
        }
    }

    //---------------------------------------------------------------------------------------------- override

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The cold-start hook runs only when there is no saved state, and the restore hook runs
        // before super.onCreate.
        if (savedInstanceState == null) {
            ActivityLifecycleHook.INSTANCE.onColdStart();
        }
        ActivityLifecycleHook.INSTANCE.onRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Orientation is requested before the layout is inflated.
        setScreenOrientation();
        setContentView(R.layout.activity_welcome);
        mPresent = new WelcomeContract.WelcomePresenter();
        mPresent.attach(this);
        root_view = findViewById(R.id.root_view);
        splash_container = findViewById(R.id.splash_container);
        splash_banner = findViewById(R.id.splash_banner);
        Intent launchIntent = getIntent();
        // Pending deep-link paths are cleared only for a plain ACTION_MAIN launch that was not
        // marked as coming from a deep link.
        if (launchIntent == null || !launchIntent.getBooleanExtra("extra_from_deeplink", false)) {
            if (ArgChecks.equal(launchIntent != null ? launchIntent.getAction() : null, Intent.ACTION_MAIN)) {
                DeepLinkNavigator.INSTANCE.clearPendingPath();
            }
        }
        // On first run, only the dialog, the analytics record and clearing the account happen
        // here. SDK init and the ad wait until the user agrees.
        if (!PrefsStore.INSTANCE.getBoolean("load_agreement", false)) {
            showAgreeDialog();
            UmengHelper.INSTANCE.record("YOUR_UMENG_APP_KEY", ChannelInfo.INSTANCE.getChannel());
            AccountUtil.INSTANCE.clear();
        } else {
            LogUtils.i(TAG, "splash init");
            //初始化各种第三方的sdk等
            initData();
            loadLocalBannerData();
            // Offline launches go straight to MainActivity without an ad. The cached banner was
            // already drawn above.
            if (NetworkUtils.isConnected()) {
                getBannerData();
                //检测token是否有效
                if (LoginInfo.Companion.getLoginInfo() != null) {
                    // The token is refreshed only when stored login info exists.
                    getLoginVM().refreshToken();
                }
                prepareSplashAd();
            } else {
                startMainActivity();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The shown ad's mediation manager is destroyed and its view removed. The timers are
        // cleared so no callback reaches a destroyed activity.
        cancelPendingSplashStart();
        super.onDestroy();
        if (mSplashAd != null) {
            MediationSplashManager mediationManager1 = mSplashAd.getMediationManager();
            if (mediationManager1 != null) {
                mediationManager1.destroy();
            }
        }
        if (splash_container != null) {
            splash_container.removeAllViews();
        }
        clearSplashTimeout();
    }

    @Override
    public void onPause() {
        // For example, a pause after the request fired but before render sets the abandoned flag
        // and drops the timer, so onResume later goes straight to MainActivity.
        activityResumed = false;
        windowFocused = false;
        cancelPendingSplashStart();
        if (splashAdRequestStarted && !hasSplashRendered) {
            splashAdRequestAbandoned = true;
            clearSplashTimeout();
        }
        super.onPause();
        AnalyticsHelper.onPageLeave(WelcomeActivity.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        activityResumed = true;
        AnalyticsHelper.onPageEnter(WelcomeActivity.class.getSimpleName());
        // An abandoned request is not retried; returning to the screen goes to MainActivity.
        if (splashAdRequestAbandoned) {
            startMainActivity();
            return;
        }
        scheduleSplashAdStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ActivityLifecycleHook.INSTANCE.onSaveState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        cancelPendingSplashStart();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus flag feeds canStartSplashAd. Gaining focus reschedules the start, and losing
        // it cancels any pending start.
        windowFocused = hasFocus;
        if (hasFocus) {
            scheduleSplashAdStart();
        } else {
            cancelPendingSplashStart();
        }
    }

    //---------------------------------------------------------------------------------------------- other

    /**
     * 展示开屏广告
     */
    public void showSplashAd(CSJSplashAd csjSplashAd) {
        // A missing ad ends the splash and goes to MainActivity.
        if (csjSplashAd == null) {
            clearSplashTimeout();
            startMainActivity();
            return;
        }
        //获取SplashView
        View splashView = csjSplashAd.getSplashView();
        //开屏广告view添加到容器
        FrameLayout mContainer = splash_container;
        if (splashView == null || mContainer == null) {
            LogUtils.w(TAG, "splash rendered without an ad view");
            MediationSplashManager mediationManager1 = csjSplashAd.getMediationManager();
            if (mediationManager1 != null) {
                mediationManager1.destroy();
            }
            startMainActivity();
            return;
        }
        // The ad is stored so onDestroy can destroy its mediation manager. Close events reach the
        // interaction listener set on the next line.
        mSplashAd = csjSplashAd;
        csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
        mContainer.removeAllViews();

        // The view is detached from any earlier parent first, because Android lets a View have
        // only one parent and addView would otherwise throw.
        ViewParent parent = splashView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(splashView);
        }
        mContainer.addView(splashView);
        mContainer.setVisibility(View.VISIBLE);
    }

}
