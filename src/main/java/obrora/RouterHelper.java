package obrora;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Singleton that makes sure the router is initialised before each navigation.
 */
public final class RouterHelper {
   public static final RouterHelper instance = new RouterHelper();
   public static final Object lock = new Object();

   // Initialises the router with the application when it is not ready yet.
   public final void ensureInit() {
      // Double-checked: a working getInstance skips the lock, and the retry under the lock stops
      // two threads from both calling init.
      try {
         Router.getInstance();
      } catch (Throwable notReady) {
         synchronized(lock) {
            try {
               Router.getInstance();
            } catch (Throwable stillNotReady) {
               Context context = AppContextHolder.getContext();
               Context applicationContext;
               if (context != null) {
                  applicationContext = context.getApplicationContext();
               } else {
                  applicationContext = null;
               }

               Application application;
               if (applicationContext instanceof Application) {
                  application = (Application)applicationContext;
               } else {
                  application = null;
               }

               // Without an Application context, init is skipped silently and the router stays
               // uninitialised.
               if (application == null) {
                  return;
               }

               Router.init(application);
               UnitValue unit = UnitValue.instance;
            }
         }
      }

   }

   public final void startActivity(String path) {
      this.ensureInit();
      Router.getInstance().build(path).with((Bundle)null).navigation();
   }

   public final void startActivity(String path, Bundle bundle) {
      this.ensureInit();
      Router.getInstance().build(path).with(bundle).navigation();
   }

   /**
    * Uses request code 2 when none is given.
    */
   public final void startActivityForResult(Activity activity, String path, Bundle bundle) {
      this.startActivityForResult(activity, path, bundle, 2);
   }

   public final void startActivityForResult(Activity activity, String path, Bundle bundle, int requestCode) {
      this.ensureInit();
      Router.getInstance().build(path).with(bundle).navigation(activity, requestCode);
   }
}
