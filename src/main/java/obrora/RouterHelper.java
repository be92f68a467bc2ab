package obrora;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * Singleton that makes sure the router is initialised before each navigation.
 */
public final class RouterHelper {
   public static final RouterHelper instance = new RouterHelper();
   public static final RouterHelper INSTANCE = instance;
   public static final Object lock = new Object();
   /**
    * The route classes that arouter-compiler writes, by name. ARouter's start finds them by scanning the APK's dex
    * files, which a JVM (Robolectric) lacks; like the arouter-register plugin, initPrimary registers them by name
    * before the start. A name whose class is absent is skipped.
    */
   static final String[] ROUTE_CLASSES = {
         "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
         "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
         "com.alibaba.android.arouter.routes.ARouter$$Root$$app"};
   private static Application attached;

   /** Registers ROUTE_CLASSES with ARouter's route store, as the arouter-register plugin does. */
   public static void initPrimary() {
      try {
         Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
         register.setAccessible(true);
         for (String name : ROUTE_CLASSES) {
            try {
               Class.forName(name);
            } catch (ClassNotFoundException absent) {
               continue;
            }
            register.invoke(null, name);
         }
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException("ARouter's register(String) is missing", e);
      }
   }

   /** Starts the router with the application context at hand, unless it has started. */
   public static void initSecondary() {
      ensureInit();
   }

   /** Starts the router with this application, unless it has started. */
   public static void attach(Application application) {
      attached = application;
      ensureInit();
   }

   // Initialises the router with the application when it is not ready yet.
   public static void ensureInit() {
      // Double-checked: a working getInstance skips the lock, and the retry under the lock stops
      // two threads from both calling init.
      try {
         ARouter.getInstance();
      } catch (Throwable notReady) {
         synchronized(lock) {
            try {
               ARouter.getInstance();
            } catch (Throwable stillNotReady) {
               Context context = attached != null ? attached : AppContextProvider.getContext();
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

               initPrimary();
               ARouter.init(application);
               UnitValue unit = UnitValue.instance;
            }
         }
      }

   }

   public static void startActivity(String path) {
      ensureInit();
      ARouter.getInstance().build(path).with((Bundle)null).navigation();
   }

   public static void startActivity(String path, Bundle bundle) {
      ensureInit();
      ARouter.getInstance().build(path).with(bundle).navigation();
   }

   /**
    * Uses request code 2 when none is given.
    */
   public static void startActivityForResult(Activity activity, String path, Bundle bundle) {
      startActivityForResult(activity, path, bundle, 2);
   }

   public static void startActivityForResult(Activity activity, String path, Bundle bundle, int requestCode) {
      ensureInit();
      ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
   }
}
