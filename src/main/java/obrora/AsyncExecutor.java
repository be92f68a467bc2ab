/*
 * Runs background tasks on one shared worker thread, made on the first submit or execute call,
 * posts work to the main looper, and stores a sampled string in shared preferences.
 */
package obrora;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// 单线程后台执行与主线程投递
public abstract class AsyncExecutor {
    public static volatile ThreadPoolExecutor executor;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static Future<?> submit(Callable<?> run) {
        if (executor == null) {
            createExecutor();
        }
        return executor.submit(run);
    }

    public static void createExecutor() {
        // Core and maximum size are both 1, so tasks run one at a time in queue order; the
        // unbounded queue accepts every task, and the keep-alive touches no thread since none
        // exceed the core size.
        executor = new ThreadPoolExecutor(
                1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static void execute(Runnable run) {
        if (executor == null) {
            createExecutor();
        }
        executor.execute(run);
    }

    public static void saveSampledValue(String value, Context context) {
        if (context == null) {
            return;
        }

        // nextInt(100) yields 0 to 99 and only 0 to 4 pass, so about 5 calls in 100 write the
        // value.
        if (random.nextInt(100) < 5) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("cb_test", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("gdt", value);
                editor.apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void postToMain(Runnable run) {
        mainHandler.post(run);
    }
}
