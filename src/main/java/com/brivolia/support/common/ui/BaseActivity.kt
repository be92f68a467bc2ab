/*
 * Base activity that inflates the subclass's view binding, keeps the screen on, hides system bars
 * according to overridable switches and locks tablets to landscape. onCreate runs a fixed
 * sequence: the lifecycle hook before super, analytics reporting, binding inflation and
 * setContentView, immersive setup with an insets listener, orientation, keyboard dismissal, then
 * an API 33+ back callback. Immersive mode is reapplied in onResume and when window focus returns,
 * because the system can bring the bars back. Both back paths ask handleBackPressed first, and a
 * true result consumes the press. getResources pins fontScale to 1, so text ignores the system
 * font-size setting.
 */
package com.brivolia.support.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.LogUtils
import com.seltano.clock.MyApplication

import me.jessyan.autosize.internal.CustomAdapt

import obrora.ActivityLifecycleHook
import obrora.AnalyticsHelper
import com.blankj.utilcode.util.BrightnessUtils
import obrora.ImmersiveHelper
import obrora.PrefsStore
import obrora.SdkReporter
import com.blankj.utilcode.util.BarUtils
import obrora.ViewBindingInflater

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), CustomAdapt {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T

    override fun getSizeInDp(): Float = 0f

    override fun isBaseOnWidth(): Boolean = true

    open fun enableImmersive(): Boolean = true

    open fun enforceTabletLandscape(): Boolean = true

    open fun hideNavBar(): Boolean = false

    /**
     * Enum to differentiate immersive behaviours for individual screens.
     */
    enum class ImmersiveMode {
        NONE,
        STATUS_BAR,
        STATUS_AND_NAV
    }

    /**
     * With the defaults (enableImmersive true, hideNavBar false) this yields STATUS_BAR; NONE is
     * returned whenever enableImmersive is false, whatever hideNavBar says.
     */
    open fun immersiveMode(): ImmersiveMode {
        if (!enableImmersive()) return ImmersiveMode.NONE
        return if (hideNavBar()) {
            ImmersiveMode.STATUS_AND_NAV
        } else {
            ImmersiveMode.STATUS_BAR
        }
    }

    /**
     * Created lazily on the first getActivityViewModel call and scoped to this activity, so
     * repeated calls for the same class return the same ViewModel instance.
     */
    private var mActivityProvider: ViewModelProvider? = null

    open fun isInjectARouter(): Boolean = true

    /**
     * Read from the current intent, which onNewIntent replaces, so it reflects the latest
     * delivered extras.
     */
    open val bundle: Bundle?
        get() = intent.extras

    open val contentView: ViewGroup?
        get() = findViewById<ViewGroup>(android.R.id.content)

    /**
     * Not read or written anywhere in this class.
     */
    var appBrightness: MutableLiveData<Int> = MutableLiveData<Int>()

    open fun needTransparent(): Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (needTransparent()) {
            // Colour 0 is fully transparent ARGB; it is applied here because the window exists by
            // now.
            BarUtils.setStatusBarColor(window, 0)
        }
    }

    /**
     * These fields are not set by this class.
     */
    var pageId: String = ""
    var startTime: Long = 0
    var duration: Long = 0
    private var backInvokedCallback: OnBackInvokedCallback? = null

    open fun <V : ViewModel> getActivityViewModel(modelClass: Class<V>): V {
        var provider = mActivityProvider
        if (provider == null) {
            provider = ViewModelProvider(this)
            mActivityProvider = provider
        }
        return provider.get(modelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it runs ahead of AppCompat's own handling of the saved
        // state.
        ActivityLifecycleHook.beforeCreate(savedInstanceState)
        ActivityLifecycleHook.trackActivity(this)
        super.onCreate(savedInstanceState)
        SdkReporter.report(this, 1184274, 1)
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Inflation is keyed on the concrete subclass. The cast to T is unchecked because of
        // erasure, so a mismatch may surface only where mBinding is used.
        mBinding = ViewBindingInflater.inflate(
            this::class.java,
            layoutInflater
        ) as T
        setContentView(mBinding!!.root)
        if (enableImmersive()) {
            applyImmersiveMode()
            ImmersiveHelper.installInsetsListener(this)
        }
        // Landscape is forced only when the hook does not skip this activity, the device counts as
        // a tablet and the subclass keeps enforceTabletLandscape true.
        if (!ActivityLifecycleHook.shouldSkipOrientation(this) && isTabletDevice() && enforceTabletLandscape()) {
            LogUtils.i("BaseActivity", "Detected tablet device => enforce landscape")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            LogUtils.i("BaseActivity", "Keep system orientation")
        }
        adaptScreenForTablet()
        initSoftKeyboard()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The reference is kept so onDestroy can unregister it. If registration throws,
            // runCatching swallows the error and the callback stays stored but unregistered.
            val callback = OnBackInvokedCallback { handleBackDispatch() }
            backInvokedCallback = callback
            runCatching { onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback) }
        }
    }

    open fun handleBackPressed(): Boolean = false

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, bundle would keep returning the extras of the intent that first created
        // the activity.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        ActivityLifecycleHook.saveState(this, outState)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        ActivityLifecycleHook.trackActivity(this)
        AnalyticsHelper.onPageEnter(this::class.java.simpleName)
        if (enableImmersive()) {
            applyImmersiveMode()
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsHelper.onPageLeave(this::class.java.simpleName)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only on gaining focus, for example after a dialog closes, when hidden bars may have been
        // revealed.
        if (hasFocus && enableImmersive()) {
            applyImmersiveMode()
        }
    }

    fun setScreenBrightness() {
        // With no saved value, -1 is passed unchanged to setWindowBrightness.
        val currentScreenValue =
            PrefsStore.getInt("BRIGHTNESS_VALUE", -1)
        BrightnessUtils.setWindowBrightness(window, currentScreenValue)
    }

    override fun onDestroy() {
        // Listener and back callback are released before super.onDestroy. The field is cleared so
        // a stale callback is not unregistered twice.
        ImmersiveHelper.removeInsetsListener(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backInvokedCallback?.let { callback ->
                runCatching {
                    onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback)
                }
            }
            backInvokedCallback = null
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A true result from the subclass stops here. If the framework back handling throws, the
        // activity finishes instead.
        if (handleBackPressed()) return
        runCatching {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }.onFailure {
            @Suppress("DEPRECATION")
            finish()
        }
    }

    fun applyImmersiveMode() {
        val mode = immersiveMode()
        if (mode == ImmersiveMode.NONE) return
        // Failures are printed and ignored, so a window that cannot go immersive keeps its bars.
        runCatching {
            setupFullscreenWindow()
            // Below API 30 the legacy systemUiVisibility flags are used. From API 30 the insets
            // controller hides the bars, and a swipe reveals them only temporarily.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = systemUiFlags(mode)
            } else {
                val controller = window.insetsController
                controller?.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                val typesToHide = when (mode) {
                    ImmersiveMode.STATUS_AND_NAV -> WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                    ImmersiveMode.STATUS_BAR -> WindowInsets.Type.statusBars()
                    else -> 0
                }
                // typesToHide is 0 only for NONE, and NONE has already returned above.
                if (typesToHide != 0) {
                    controller?.hide(typesToHide)
                }
            }
        }.onFailure { it.printStackTrace() }
    }

    fun setupFullscreenWindow() {
        // Errors are swallowed silently, and applyImmersiveMode continues with the bar hiding.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            }
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    @Suppress("DEPRECATION")
    fun systemUiFlags(mode: ImmersiveMode): Int {
        val base = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Example: STATUS_BAR returns the four base flags, and STATUS_AND_NAV adds HIDE_NAVIGATION
        // and LAYOUT_HIDE_NAVIGATION.
        return if (mode == ImmersiveMode.STATUS_AND_NAV) {
            base or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        } else {
            base
        }
    }

    fun initSoftKeyboard() {
        // A tap on bare content background hides the keyboard. Taps consumed by child views never
        // reach this listener.
        contentView?.setOnClickListener { hideSoftKeyboard() }
    }

    @SuppressLint("NewApi")
    fun hideSoftKeyboard() {
        currentFocus?.let { focusedView ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    fun isTabletDevice(): Boolean {
        return runCatching {
            // Reads a static boolean on the application class by reflection; getBoolean(null)
            // works only for a static field.
            val field = MyApplication::class.java.getDeclaredField("isTabletDevice")
            field.isAccessible = true
            field.getBoolean(null)
        }.getOrElse {
            // If the field is missing or unreadable, smallestScreenWidthDp decides. For example,
            // 600 counts as a tablet and 411 does not.
            val smallestWidth = resources.configuration.smallestScreenWidthDp
            val fallback = smallestWidth >= 600
            LogUtils.i("BaseActivity", "Fallback tablet check smallestSWdp=$smallestWidth => $fallback")
            fallback
        }
    }

    fun reapplyImmersive() {
        applyImmersiveMode()
    }

    private fun adaptScreenForTablet() {
        // Apart from this early return for non-tablets, the method only logs; it changes no layout
        // or metrics.
        if (!isTabletDevice()) {
            LogUtils.i("BaseActivity", "adaptScreenForTablet: skip (phone)")
            return
        }
        val dm = resources.displayMetrics
        val pxWidth = dm.widthPixels
        val pxHeight = dm.heightPixels
        LogUtils.i(
            "BaseActivity",
            "adaptScreenForTablet: tablet confirmed, smallestSWdp=${resources.configuration.smallestScreenWidthDp}, px=${pxWidth}x${pxHeight}"
        )
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // Runs on every resources lookup and mutates the shared configuration in place, overriding
        // any system font scaling.
        configuration.fontScale = 1f
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    private fun handleBackDispatch() {
        runCatching {
            // Subclass handling comes first. Otherwise the press goes to the AndroidX back
            // dispatcher, and any exception is printed rather than thrown.
            if (!handleBackPressed()) {
                onBackPressedDispatcher.onBackPressed()
            }
        }.onFailure { it.printStackTrace() }
    }
}
