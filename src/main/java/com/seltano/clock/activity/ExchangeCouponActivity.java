/*
 * Lets a logged-in user redeem a typed exchange code, and links to a rewarded ad, a task web page,
 * app rating and customer contact. The view model is created through getActivityViewModel inside a
 * Lazy, so it is first built when getExchageCouponModel reads it. onCreate wires the click
 * handlers and observes the model's coupon data. When that emits, the user info is refreshed, and
 * the screen closes only once the refresh callback runs. Both redeeming and the task page first
 * check login; missing login info or missing user info opens the login dialog instead.
 */
package com.seltano.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.bean.LoginInfo;
import com.seltano.clock.bean.UserInfo;
import com.seltano.clock.databinding.ActivityExchangeCouponBinding;
import com.seltano.clock.dialog.LoginDialog;
import com.seltano.clock.ext.AppUtil;
import com.seltano.clock.utils.AccountUtil;
import com.seltano.clock.utils.AppAdControlUtils;
import com.seltano.clock.utils.AppFunctionUtils;
import com.seltano.clock.vm.ExchangeCouponModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import obrora.RouterHelper;
import obrora.StringUtils;
import obrora.ToastHelper;
import kotlin.Unit;

@Route(path = "/eoiiioe/exchange/coupon")
public final class ExchangeCouponActivity extends BaseActivity<ActivityExchangeCouponBinding> {

    /**
     * Holds the view model behind a Lazy, created with AppUtil.lazyS. It is read only through
     * getExchageCouponModel, which calls getValue and casts the result.
     */
    private final Lazy exchageCouponModel$delegate;

    public ExchangeCouponActivity() {
        this.exchageCouponModel$delegate = AppUtil.lazyS(new Function0() {

            @Override
            public final Object invoke() {
                androidx.lifecycle.ViewModel vm = getActivityViewModel(ExchangeCouponModel.class);
                return (ExchangeCouponModel) vm;
            }
        });
    }

    /**
     * Login needs both LoginInfo and the account's user info. The typed text is passed through
     * StringUtils.trim, and only a non-empty result is sent to the model. An empty result shows a
     * toast and sends nothing.
     */
    private final void exchage() {
        if (LoginInfo.Companion.getLoginInfo() == null || AccountUtil.INSTANCE.getUserInfo() == null) {
            showLoginDialog();
        } else {
            String exchangeCode = StringUtils.trim(getMBinding().chageEt.getText().toString()).toString();
            if (exchangeCode.length() == 0) {
                ToastHelper.show("兑换码不能为空");
            } else {
                getExchageCouponModel().exchange(exchangeCode);
            }
        }

    }

    private final ExchangeCouponModel getExchageCouponModel() {
        return (ExchangeCouponModel) exchageCouponModel$delegate.getValue();
    }

    /**
     * Opens the task page in WebViewActivity, with the access token appended as the token query
     * parameter. Its only caller runs it after the login check passes.
     */
    private final void gotoTaskListPage() {
        Intent intent = new Intent(this, WebViewActivity.class);
        StringBuilder intent2 = new StringBuilder().append("https://app-admin.example/vip-task.html?token=");
        LoginInfo loginInfo = LoginInfo.Companion.getLoginInfo();
        String url = intent2.append(loginInfo != null ? loginInfo.getAccessToken() : null).toString();
        intent.putExtra("web_view_url", url);
        startActivity(intent);
    }

    private final void initView() {
        getMBinding().titleBar.getLeftView().setOnClickListener((View it) -> finish());
        getMBinding().exchangeTv.setOnClickListener((View it) -> exchage());
        getMBinding().layoutWatchAd.setOnClickListener((View it) -> {
            AppAdControlUtils.INSTANCE.calRewardClick(this);
        });
        getMBinding().layoutTask.setOnClickListener((View it) -> {
            if (LoginInfo.Companion.getLoginInfo() == null || AccountUtil.INSTANCE.getUserInfo() == null) {
                showLoginDialog();
            } else {
                gotoTaskListPage();
            }
        });
        getMBinding().layoutAppraise.setOnClickListener((View it) -> AppFunctionUtils.INSTANCE.appGrade());
        getMBinding().tvCallService.setOnClickListener((View it) -> {
            RouterHelper.instance.startActivity("/eoiiioe/contact_customer");
        });
    }

    private final void showLoginDialog() {
        LoginDialog.Companion.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The emitted value is ignored; any emission triggers updateUserInfo, and finish happens
        // inside that callback, so the screen stays open until the refresh reports back.
        getExchageCouponModel().getExchangeCoupon().observe(this, new ExchangeCouponObserver(new Function1() {

            @Override
            public final Object invoke(Object couponResponeBaseBean) {
                AccountUtil.INSTANCE.updateUserInfo(new Function1() {

                    @Override
                    public final Object invoke(Object userInfo) {
                        finish();
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }));
    }
}
