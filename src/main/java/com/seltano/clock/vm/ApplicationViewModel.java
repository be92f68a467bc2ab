/*
 * Exposes two UnPeekLiveData channels: one for the logged-in UserInfo and one for WeChat SendAuth
 * responses. Each is built lazily through a Kotlin Lazy, so the first getter call creates it and
 * later calls return the same instance.
 */
package com.seltano.clock.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.seltano.clock.bean.UserInfo;
import com.seltano.clock.ext.AppUtil;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import kotlin.Lazy;

public final class ApplicationViewModel extends AndroidViewModel {
    public ApplicationViewModel(Application application) {
        super(application);
    }

    /**
     * Both delegates are created with the view model, but their LiveData is built only on the
     * first getValue. All observers of one getter therefore share a single instance.
     */
    private final Lazy loginWebChatCode$delegate = AppUtil.lazyS(() -> ApplicationViewModel.loginWebChatCode_delegate$lambda$0());
    private final Lazy loginSuccess$delegate = AppUtil.lazyS(() -> ApplicationViewModel.loginSuccess_delegate$lambda$0());

    private static final UnPeekLiveData loginSuccess_delegate$lambda$0() {
        return new UnPeekLiveData();
    }

    private static final UnPeekLiveData loginWebChatCode_delegate$lambda$0() {
        return new UnPeekLiveData();
    }

    public final UnPeekLiveData<UserInfo> getLoginSuccess() {
        return (UnPeekLiveData) this.loginSuccess$delegate.getValue();
    }

    /**
     * WXEntryActivity posts successful SendAuth responses through
     * AppUtil.getAppViewModel().getLoginWebChatCode(). The cast from the delegate's raw type is
     * unchecked.
     */
    public final UnPeekLiveData<SendAuth.Resp> getLoginWebChatCode() {
        return (UnPeekLiveData) this.loginWebChatCode$delegate.getValue();
    }
}
