/*
 * Receives the asynchronous token response started by AuthManager.requestToken. A failure is only
 * logged. On a response, the body is read once, mapped to AccessToken and validated, and its
 * expiresIn seconds are turned into an absolute expiry time stored under EXPIRES_IN for
 * AuthManager.refreshToken to compare. Both paths end by calling AuthManager.getSession.
 */
package obrora;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthManagerCallback implements Callback {

   @Override
   public void onFailure(Call call, IOException e) {
      ArgChecks.checkNotNullParam(call, "call");
      ArgChecks.checkNotNullParam(e, "e");
      Logger.log("response=" + e.getMessage());
      AuthManager.getSession();
   }

   @Override
   public void onResponse(Call call, Response response) throws IOException {
      ArgChecks.checkNotNullParam(call, "call");
      ArgChecks.checkNotNullParam(response, "response");
      ResponseBody body = response.body();
      ArgChecks.checkNotNull(body);
      // string() reads the whole body into memory and consumes it, so the body cannot be read a
      // second time.
      String res = body.string();
      // 响应中含有令牌，不写入日志
      Logger.log("response=(token response, length " + res.length() + ")");
      AccessToken accessToken = (AccessToken) JsonUtils.fromJson(res, AccessToken.class);
      // Everything after parsing is skipped when fromJson yields null.
      if (accessToken != null) {
         accessToken.validate();
      }

      if (accessToken != null) {
         int expiresIn = accessToken.getExpiresIn();
         Date date = new Date();
         // Casting to long before multiplying avoids int overflow: 7200 seconds adds 7,200,000 ms,
         // while values above 2,147,483 seconds would wrap if multiplied as int.
         date.setTime(date.getTime() + (long)expiresIn * 1000);
         // AuthManager.refreshToken parses with this same pattern; changing one without the other
         // breaks the expiry comparison.
         SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         String expiry = fmt.format(date);
         ArgChecks.checkExpressionValue(expiry, "format(...)");
         Logger.log("response=" + expiry);
         PrefsStore.INSTANCE.put("EXPIRES_IN", expiry);
      }

      AuthManager.getSession();
   }
}
