/*
 * Sets up process-wide state at start-up and acts as a ViewModelStoreOwner, so view models fetched
 * through getViewModel live in one store for the whole process rather than one per screen.
 * onCreate first fills the static instance and tablet flag. It then initializes the utilities, the
 * database and the saved language, builds the API client, and registers the inbox, focus-upload
 * and countdown-sync hooks.
 */
package com.seltano.clock

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.seltano.clock.countdown.CountdownSyncManager
import com.seltano.clock.focus.FocusStatsUploader
import com.seltano.clock.inbox.CloudInboxManager
import com.seltano.clock.net.interceptor.InvalidTokenResponseInterceptor
import com.seltano.clock.utils.AppLanguageManager
import obrora.ApiClient
import org.litepal.LitePal

/**
 * The app's start: app-wide set-up, and the app-scoped view models (ApplicationViewModel) that screens share.
 * SDK set-up stays behind the user's consent, in WelcomeActivity.
 */
class MyApplication : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so any read of it before this line runs throws
        // UninitializedPropertyAccessException.
        instance = this
        // 600dp smallest width is the usual tablet threshold: a 411dp-wide phone stays false,
        // while an 800dp tablet becomes true.
        isTabletDevice = resources.configuration.smallestScreenWidthDp >= 600
        Utils.init(this)
        LitePal.initialize(this)
        AppLanguageManager.INSTANCE.applySavedLanguage(this)
        // The client is built from the builder as it is now: interceptors are added before this. The
        // interceptor answers a 401 by refreshing the login and sending the request again.
        ApiClient.getInstance().addInterceptor(InvalidTokenResponseInterceptor()).initService()
        // The cloud inbox shows its pending messages on the home screen.
        CloudInboxManager.register(this)
        // Finished focus sessions go up to the server when the app goes to the background.
        FocusStatsUploader.registerBackgroundUpload(this)
        // A logged-in user's countdown days sync with the server whenever a screen starts.
        CountdownSyncManager.registerAutoSync(this)
    }

    /** One instance per class for the whole process. */
    fun <T : ViewModel> getViewModel(cls: Class<T>): T {
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))[cls]
    }

    companion object {
        lateinit var instance: MyApplication

        @JvmField
        var isTabletDevice: Boolean = false
    }
}
