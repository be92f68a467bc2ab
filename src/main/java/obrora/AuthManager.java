package obrora;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class AuthManager {
   /**
    * Volatile so that the unlocked first read in Companion.getInstance never sees a
    * half-constructed manager under the Java memory model.
    */
   public static volatile AuthManager instance;
   public static final Companion Companion = new Companion();
   public static String clientId = "";
   public static String clientSecret = "";
   /**
    * Empty by default, which makes isUrlValid false, so both token methods log and return early.
    */
   public static String tokenUrl = "";
   public static String accessToken = "";

   public static final AuthSession getSession() {
      return null;
   }

   public static final AuthManager getInstanceOrNull() {
      return instance;
   }

   public static final void setInstance(AuthManager manager) {
      instance = manager;
   }

   public final void refreshToken() {
      try {
         if (!this.isUrlValid()) {
            Logger.log("response=AuthManager not initialized, skip refreshToken");
            return;
         }
         Date now = new Date();
         // This pattern must match the one AuthManagerCallback uses to write EXPIRES_IN; a string
         // in another layout makes parse throw ParseException, which the catch rethrows.
         SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         String expiresIn = PrefsStore.INSTANCE.get("EXPIRES_IN", "");
         if (expiresIn.length() > 0) {
            // A refresh happens when now is not before the expiry, so an expiry equal to the
            // current second already counts as expired.
            if (!now.before(fmt.parse(expiresIn))) {
               Logger.log("response=刷新token");
               this.requestToken();
            } else {
               Logger.log("response=不用刷新token");
            }
         } else {
            // With no stored expiry, a token is always requested.
            this.requestToken();
         }
      } catch (Throwable thrown) {
         // rethrow throws by itself; the outer throw only lets the compiler treat this statement
         // as the end of the method.
         throw rethrow(thrown);
      }
   }

   public final void requestToken() {
      if (!this.isUrlValid()) {
         Logger.log("response=AuthManager url invalid: " + tokenUrl);
         return;
      }
      // The Authorization header carries accessToken exactly as stored, with no scheme prefix
      // added here.
      Request req = (new Request.Builder()).url(tokenUrl).post(this.buildTokenBody()).addHeader("Authorization", accessToken).build();
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      HttpClientSetup.configure(builder);
      // A new client is built for each call; enqueue returns at once, and the response is
      // delivered later to AuthManagerCallback on an OkHttp thread.
      builder.build().newCall(req).enqueue(new AuthManagerCallback());
   }

   public final RequestBody buildTokenBody() {
      FormBody.Builder builder = new FormBody.Builder();
      // grant_type, client_id and client_secret are sent as a URL-encoded form body.
      builder.add("grant_type", "client_credentials");
      builder.add("client_id", clientId);
      builder.add("client_secret", clientSecret);
      return builder.build();
   }

   public final boolean isUrlValid() {
      return StringsCompat.startsWith(tokenUrl, "http://", false, 2, (Object)null) || StringsCompat.startsWith(tokenUrl, "https://", false, 2, (Object)null);
   }

   // 不声明受检异常而原样抛出
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public static final class Companion {
      // 双重检查加锁创建单例
      public final AuthManager getInstance() {
         AuthManager manager = AuthManager.getInstanceOrNull();
         if (manager == null) {
            synchronized (this) {
               // The second read under the lock stops two threads that both saw null from each
               // creating an instance.
               manager = AuthManager.getInstanceOrNull();
               if (manager == null) {
                  manager = new AuthManager();
                  AuthManager.setInstance(manager);
               }
            }
         }
         return manager;
      }
   }

}
