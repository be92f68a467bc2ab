/*
 * Hides the status and navigation bars for activities and dialogs and keeps reapplying that.
 * applyImmersive is the common step, deferring to BaseActivity's own reapplyImmersive or to
 * applyWindowFlags, and the other entry points call it, often again from the decor view's queue.
 * saveSoftInputState and restoreSoftInputState wrap a span with the window unfocusable and the
 * keyboard hidden, carrying the old soft input mode in SavedWindowState; installInsetsListener and
 * removeInsetsListener manage one listener per decor view, marked by a view tag.
 */
package obrora;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.brivolia.support.common.ui.BaseActivity;

/**
 * 全屏沉浸式辅助类对于任意时刻的强制全屏隐藏需求
 */
public final class ImmersiveHelper {

    /**
     * Holds no state; every method is static, and callers may also reach them through this instance.
     */
    public static final ImmersiveHelper INSTANCE = new ImmersiveHelper();

    /**
     * Applies the flags at once, then again when a task posted to the decor view runs and once
     * more 50 ms later; any exception is swallowed.
     */
    public static void enterImmersive(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        try {
            applyImmersive(activity);

            final View decorView = activity.getWindow().getDecorView();
            ArgChecks.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            decorView.post(() -> reapplyNow(activity));
            decorView.postDelayed(() -> reapplyAfterDelay(activity), 50L);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 保存 Activity 原始 softInputMode，临时设为不可获取焦点并隐藏输入法
     */
    public static SavedWindowState saveSoftInputState(Activity activity) {
        ArgChecks.checkNotNullParameter(activity, "activity");
        // Returns null when the activity is finishing or destroyed or when any step throws, so
        // callers must accept a null state.
        if (activity.isFinishing() || activity.isDestroyed()) return null;

        try {
            Window window = activity.getWindow();
            // The mode is captured before the lines below change it; restoreSoftInputState puts
            // this value back.
            final SavedWindowState softInputState = new SavedWindowState(window.getAttributes().softInputMode);

            // The window cannot take focus, and STATE_HIDDEN with ADJUST_NOTHING hides the input
            // method without resizing the layout.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            applyImmersive(activity);
            return softInputState;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * 重新进入沉浸式状态
     */
    public static void restoreSoftInputState(Activity activity, SavedWindowState savedState) {
        // Meant to follow saveSoftInputState; a null savedState keeps the current soft input mode,
        // but FLAG_NOT_FOCUSABLE is still cleared.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        try {
            applyImmersive(activity);
            if (savedState != null) {
                activity.getWindow().setSoftInputMode(savedState.getSoftInputMode());
            }
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            applyImmersive(activity);

            final View decorView = activity.getWindow().getDecorView();
            ArgChecks.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            // Three further passes run from the decor view's queue: when the posted task runs,
            // after 50 ms and after 150 ms.
            decorView.post(() -> restoreNow(activity));
            decorView.postDelayed(() -> restoreAfterDelay(activity), 50L);
            decorView.postDelayed(() -> restoreAfterLongDelay(activity), 150L);
        } catch (Throwable ignored) {
        }
    }

    // ========== 内部恢复辅助 ==========

    public static void reapplyNow(Activity activity) {
        // This and the four methods below all just call applyImmersive; calling the static method
        // through INSTANCE does not use the instance.
        INSTANCE.applyImmersive(activity);
    }

    public static void reapplyAfterDelay(Activity activity) {
        INSTANCE.applyImmersive(activity);
    }

    public static void restoreNow(Activity activity) {
        INSTANCE.applyImmersive(activity);
    }

    public static void restoreAfterDelay(Activity activity) {
        INSTANCE.applyImmersive(activity);
    }

    public static void restoreAfterLongDelay(Activity activity) {
        INSTANCE.applyImmersive(activity);
    }

    public static void applyImmersive(Activity activity) {
        // Returns early for a null, finishing or destroyed activity, so passes posted earlier do
        // nothing once the activity goes away.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        try {
            // A BaseActivity applies its own settings; any other activity gets applyWindowFlags on
            // its window; exceptions are swallowed.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).reapplyImmersive();
            } else {
                applyWindowFlags(activity.getWindow());
            }
        } catch (Throwable ignored) {
        }

    }

    /** 给指定对话框应用沉浸式 */
    public static void applyDialogImmersive(Dialog dialog) {
        // A null dialog or a dialog without a window gives null, which applyWindowFlags ignores.
        Window window = dialog != null ? dialog.getWindow() : null;
        applyWindowFlags(window);
    }

    public static void applyWindowFlags(Window window) {
        try {
            if (window == null) return;

            // From API 30 (R) the window stops fitting system windows and the insets controller
            // hides the bars, letting a swipe show them briefly; below it the legacy system UI
            // flags are used. FLAG_FULLSCREEN is added on every level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false);
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                int uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(uiFlags);
            } else {
                WindowInsetsController ctrl = window.getInsetsController();
                if (ctrl != null) {
                    ctrl.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                if (ctrl != null) {
                    ctrl.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 一次性安装系统栏可见性监听（避免每次都新建匿名 Listener）
     */
    public static void installInsetsListener(Activity activity) {
        ArgChecks.checkNotNullParameter(activity, "activity");
        if (activity.isFinishing()) return;

        final View decorView = activity.getWindow().getDecorView();
        ArgChecks.checkNotNullExpressionValue(decorView, "getDecorView(...)");

        // 避免重复安装
        Object tag = decorView.getTag(-7340033);
        // A TRUE tag under this key marks an installed listener, so repeat calls return early;
        // removeInsetsListener clears the same key.
        if (ArgChecks.areEqual(tag, Boolean.TRUE)) return;
        decorView.setTag(-7340033, Boolean.TRUE);

        // Each setter replaces any listener of the same kind already on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.setOnApplyWindowInsetsListener((v, i) -> onApplyInsets(activity, v, i));
        } else {
            decorView.setOnSystemUiVisibilityChangeListener(vis -> onVisibilityChanged(activity, vis));
        }
    }

    public static WindowInsets onApplyInsets(Activity activity, View v, WindowInsets i) {
        ArgChecks.checkNotNullParameter(v, "view");
        ArgChecks.checkNotNullParameter(i, "insets");

        // Bars are hidden again only when the status bars report visible; the insets still go
        // through the view's own onApplyWindowInsets.
        if (i.isVisible(WindowInsets.Type.statusBars())) {
            INSTANCE.applyImmersive(activity);
        }
        return v.onApplyWindowInsets(i);
    }

    public static void onVisibilityChanged(Activity activity, int vis) {
        INSTANCE.applyImmersive(activity);
    }

    /** 移除系统栏可见性监听 */
    public static void removeInsetsListener(Activity activity) {
        if (activity == null) return;

        final View decorView = activity.getWindow().getDecorView();
        ArgChecks.checkNotNullExpressionValue(decorView, "getDecorView(...)");

        // Without the TRUE tag nothing is removed; clearing the tag lets installInsetsListener run
        // again.
        if (!ArgChecks.areEqual(decorView.getTag(-7340033), Boolean.TRUE)) return;
        decorView.setTag(-7340033, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.setOnApplyWindowInsetsListener(null);
        } else {
            decorView.setOnSystemUiVisibilityChangeListener(null);
        }
    }

    /**
     * 以不可获取焦点的方式显示对话框并应用沉浸式，之后恢复可获取焦点
     */
    public static void showImmersiveDialog(Dialog dialog, Activity activity) {
        ArgChecks.checkNotNullParameter(dialog, "dialog");
        ArgChecks.checkNotNullParameter(activity, "activity");
        if (activity.isFinishing() || activity.isDestroyed()) return;

        final Window dw = dialog.getWindow();
        try {
            // The dialog window stays unfocusable from before show until the flags are applied; a
            // null window just shows the dialog.
            if (dw != null) dw.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();

            applyWindowFlags(dw);
            if (dw != null) dw.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 简单容器：保存并恢复 Activity 的 softInputMode
     */
    public final static class SavedWindowState {
        /**
         * equals and hashCode compare only softInputMode.
         */
        public final int softInputMode;

        public SavedWindowState(int softInputMode) {
            this.softInputMode = softInputMode;
        }

        public int getSoftInputMode() {
            return softInputMode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SavedWindowState)) return false;
            SavedWindowState that = (SavedWindowState) other;
            return softInputMode == that.softInputMode;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(softInputMode);
        }

        @Override
        public String toString() {
            return "SavedWindowState(softInputMode=" + softInputMode + ")";
        }
    }
}
