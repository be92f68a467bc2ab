/*
 * Defines the view callbacks and presenter for loading the welcome banner. The presenter issues a
 * GET for the banner JSON, parses it into WelcomeBannerResponse and reports success or failure to
 * the attached view. Both the success and the error path post through one shared main-looper
 * handler, so the view is only called on the UI thread.
 */
package com.seltano.clock.contract;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.seltano.clock.base.BasePresenter;
import com.seltano.clock.base.BaseView;
import com.seltano.clock.bean.WelcomeBannerResponse;

import obrora.ApiClient;
import obrora.JsonUtils;
import obrora.RxRequests;

public class WelcomeContract {
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public interface IWelcomeView extends BaseView {
        void getBannerResult(WelcomeBannerResponse response);

        void getBannerFailed();
    }

    public static class WelcomePresenter extends BasePresenter<IWelcomeView> {
        @SuppressLint("CheckResult")
        public void getBanner() {
            RxRequests.execute(ApiClient.Companion.get("https://api.clock-app.example/file/clock/banner"))
                    .subscribe(s -> MAIN_HANDLER.post(() -> {
                        WelcomeBannerResponse bean = JsonUtils.fromJson(s, WelcomeBannerResponse.class);
                        // With no view attached nothing is reported, and a body that parses to
                        // null is reported as a failure.
                        if (getView() != null && bean != null) {
                            getView().getBannerResult(bean);
                        } else if (getView() != null) {
                            getView().getBannerFailed();
                        }
                    }), throwable -> MAIN_HANDLER.post(() -> {
                        if (getView() != null) getView().getBannerFailed();
                    }));
        }
    }
}
