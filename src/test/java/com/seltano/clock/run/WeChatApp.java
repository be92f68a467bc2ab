/*
 * Makes the WeChat OpenSDK see WeChat as installed and answers the app's login requests. install
 * must run before the app calls the SDK. It registers a package with the signature the SDK
 * expects, WeChat's entry activity and the token provider the SDK queries before sending. answer
 * looks at an Intent the app started. If that Intent carries a SendAuth command to WeChat's entry,
 * answer builds a successful SendAuth.Resp that echoes the request's state and transaction. It
 * sends this through MMessageActV2 from a context posing as WeChat, which captures the resulting
 * Intent instead of starting it. codes is static, so login codes keep counting across app starts
 * in one JVM.
 */
package com.seltano.clock.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.android.controller.ContentProviderController;

import java.lang.reflect.Field;

/**
 * The WeChat app's part on the device, played by the runner (not a test): WeChat installed as the WeChat OpenSDK checks
 * it (the package with the certificate the SDK accepts, its entry activity, its token provider), and its answer to the
 * app's login request when the user agrees, sent through the SDK's own channel (MMessageActV2) as WeChat sends it.
 */
final class WeChatApp {
    /**
     * Taken from the SDK's own constants, so the package and entry always match what the SDK
     * checks for.
     */
    private static final String PACKAGE = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
    private static final ComponentName WECHAT_ENTRY = new ComponentName(PACKAGE, ConstantsAPI.WXApp.WXAPP_MSG_ENTRY_CLASSNAME);
    /** The app's WeChat registration is for its applicationId com.seltano.didaclock: WeChat answers its wxapi entry. */
    private static final String APP_ENTRY = "com.seltano.didaclock.wxapi.WXEntryActivity";
    /** The WeChat user on this phone, as the codes that WeChat gives name it. */
    private static final String USER = "wx-user-1";
    /**
     * Counter for login codes: the first login gets "wx-user-1.1" and the next "wx-user-1.2".
     */
    private static int codes;

    static void install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        // The signature is built from the certificate string the SDK itself holds, so the SDK's
        // comparison of WeChat's signatures matches.
        info.signatures = new Signature[] {new Signature(certificate())};
        shadowOf(app.getPackageManager()).installPackage(info);
        // The activity that the SDK's requests go to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(WECHAT_ENTRY);
        // sendReq asks content://com.tencent.mm.sdk.comm.provider/genTokenForOpenSdk for the request's token.
        ContentProviderController.of(new TokenProvider()).create("com.tencent.mm.sdk.comm.provider");
    }

    /** WeChat's signing certificate as the SDK holds it: the one WXApiImplComm compares WeChat's signatures with. */
    private static String certificate() {
        try {
            // setAccessible lets this read the SDK's field whatever its access; if the class or
            // field cannot be found, install fails with the IllegalStateException below.
            Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the WeChat SDK holds no certificate for WeChat", e);
        }
    }

    static Intent answer(Application app, Intent started) {
        Bundle request = started.getExtras();
        // Any other intent, such as one to another component, one with no extras or a command
        // other than SENDAUTH, gets null, meaning WeChat does not answer it.
        if (!WECHAT_ENTRY.equals(started.getComponent()) || request == null
                || request.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) {
            return null;
        }
        // The request is rebuilt from the extras the SDK put on the intent, to read back its state
        // and transaction.
        SendAuth.Req req = new SendAuth.Req(request);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // WeChat on this phone answers for its one user: a new code for each login, for that user
        resp.code = USER + "." + ++codes;
        // Echoing state and transaction lets the app match this response to the request it sent.
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = APP_ENTRY;
        // The request's own content string is reused with sendreq turned into sendresp, so the
        // response refers to the same exchange.
        args.content = request.getString(ConstantsAPI.CONTENT).replace("weixin://sendreq", "weixin://sendresp");
        args.bundle = bundle;
        args.launchMode = 1; // a plain startActivity, no PendingIntent
        Intent[] sent = new Intent[1];
        // Sent from WeChat: the SDK's channel signs it with the sender's package, com.tencent.mm.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        // Null if the channel never called startActivity.
        return sent[0];
    }

    /** WeChat's provider of tokens for the SDK's requests: one row, one token. */
    private static final class TokenProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"token"});
            // Each query gets a new token value from nanoTime; the query's Uri, projection and
            // selection are ignored.
            cursor.addRow(new Object[] {"wx-token-" + System.nanoTime()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The rest does nothing: no type, inserts return null, and delete and update change no
            // rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
