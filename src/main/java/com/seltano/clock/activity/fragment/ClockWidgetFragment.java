/*
 * Previews the app's time widget and helps the user put it on the home screen. The add button and
 * the preview both ask AppWidgetManager to pin a TimeWidgetProvider widget. When pinning is
 * unsupported or refused, a bottom guide dialog is shown instead. After a successful request, the
 * widget count is checked again 1200 ms later, and the guide appears if the count has not grown.
 * The guide dialog is built once, cached and dropped in onDestroyView, and onResume refreshes the
 * status texts from the current widget ids.
 */
package com.seltano.clock.activity.fragment;

import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolia.support.common.ui.BaseFragment;
import com.seltano.clock.R;
import com.seltano.clock.databinding.FragmentClockWidgetBinding;
import com.seltano.clock.widget.TimeWidgetProvider;

import obrora.ArgChecks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class ClockWidgetFragment extends BaseFragment<FragmentClockWidgetBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Wait before the count is compared, so a pin confirmed within 1200 ms suppresses the guide.
     */
    private static final long GUIDE_DELAY_MS = 1200;
    /**
     * Lazy because both creators call requireContext, which cannot run in the constructor; the
     * first read must happen while the fragment is attached.
     */
    private final Lazy widgetManagerLazy;
    private final Lazy widgetProviderLazy;
    /**
     * Null until ensureGuideDialog first builds it, and set back to null in onDestroyView so a new
     * view gets a new dialog.
     */
    private AlertDialog guideDialog;

    public ClockWidgetFragment() {
        this.widgetManagerLazy = LazyKt.lazy(() -> createWidgetManager(this));
        this.widgetProviderLazy = LazyKt.lazy(() -> createWidgetProvider(this));
    }

    /**
     * Returns the cached dialog, or builds one with the WidgetGuideDialog style and caches it;
     * callers need an attached fragment because of requireContext.
     */
    private final AlertDialog ensureGuideDialog() {
        AlertDialog alertDialog = this.guideDialog;
        if (alertDialog != null) {
            return alertDialog;
        }
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_widget_guide, null, false);
        AlertDialog create = new AlertDialog.Builder(requireContext(), R.style.WidgetGuideDialog).setView(inflate).create();
        ArgChecks.checkNotNullExpressionValue(create, "create(...)");
        Window window = create.getWindow();
        if (window != null) {
            // A transparent background lets the inflated layout's own shape show; gravity 80 is
            // Gravity.BOTTOM, so the guide sits at the screen's bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(80);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.WidgetGuideDialogAnimation;
            window.setAttributes(attributes);
        }
        // Both handlers capture this exact dialog instance, so each button dismisses the dialog it
        // belongs to.
        inflate.findViewById(R.id.widgetGuideStayButton).setOnClickListener(view -> onStayClicked(create, view));
        inflate.findViewById(R.id.widgetGuideDesktopButton).setOnClickListener(view2 -> onDesktopClicked(create, this, view2));
        this.guideDialog = create;
        return create;
    }

    private static final void onStayClicked(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    private static final void onDesktopClicked(AlertDialog alertDialog, ClockWidgetFragment clockWidgetFragment, View view) {
        alertDialog.dismiss();
        // A MAIN/HOME intent opens the launcher so the user can add the widget by hand; NEW_TASK
        // starts it in its own task.
        clockWidgetFragment.startActivity(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private final AppWidgetManager getWidgetManager() {
        return (AppWidgetManager) this.widgetManagerLazy.getValue();
    }

    private final ComponentName getWidgetProvider() {
        return (ComponentName) this.widgetProviderLazy.getValue();
    }

    private static final void showGuideAfterLayout(ClockWidgetFragment clockWidgetFragment) {
        // Only prebuilds the dialog after the first layout pass and does not show it; it is
        // skipped when the fragment is detached or the dialog already exists.
        if (clockWidgetFragment.isAdded() && clockWidgetFragment.guideDialog == null) {
            clockWidgetFragment.ensureGuideDialog();
        }
    }

    private static final void onAddWidgetClicked(ClockWidgetFragment clockWidgetFragment, View view) {
        // The pin request goes out first; the button then shrinks to 96% and, in withEndAction,
        // scales back to 100%, with the short motion duration for both halves.
        clockWidgetFragment.requestAddWidget();
        view.animate().scaleX(0.96f).scaleY(0.96f).setDuration(clockWidgetFragment.getResources().getInteger(R.integer.widget_motion_duration_short)).withEndAction(() -> {
            onScaleBackEnd(view, clockWidgetFragment);
        }).start();
    }

    private static final void onScaleBackEnd(View view, ClockWidgetFragment clockWidgetFragment) {
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(clockWidgetFragment.getResources().getInteger(R.integer.widget_motion_duration_short)).start();
    }

    private static final void onPreviewClicked(ClockWidgetFragment clockWidgetFragment, View view) {
        clockWidgetFragment.requestAddWidget();
    }

    private static final void onHelpClicked(ClockWidgetFragment clockWidgetFragment, View view) {
        clockWidgetFragment.showAddGuide();
    }

    private final void playEnterMotion() {
        // The preview starts fully transparent and shifted down by widget_enter_offset, then fades
        // in as it slides up to its resting place over the medium duration.
        float dimension = getResources().getDimension(R.dimen.widget_enter_offset);
        long integer = getResources().getInteger(R.integer.widget_motion_duration_medium);
        getMBinding().widgetPreviewContainer.setAlpha(0.0f);
        getMBinding().widgetPreviewContainer.setTranslationY(dimension);
        getMBinding().widgetPreviewContainer.animate().alpha(1.0f).translationY(0.0f).setDuration(integer).start();
    }

    private final void requestAddWidget() {
        // Taken before the request and passed to the delayed check. For example, with 1 widget
        // before, a count still at 1 after 1200 ms brings up the guide, while a count of 2 does
        // not.
        int length = getWidgetManager().getAppWidgetIds(getWidgetProvider()).length;
        // Pinning from the app needs API 26 or later and a launcher that supports it; in any other
        // case the manual guide is the only route.
        if (Build.VERSION.SDK_INT < 26 || !getWidgetManager().isRequestPinAppWidgetSupported()) {
            showAddGuide();
            return;
        }
        Intent intent = new Intent(requireContext(), TimeWidgetProvider.class);
        // The system sends this broadcast to TimeWidgetProvider as the success callback once the
        // widget is pinned.
        intent.setAction("com.seltano.clock.widget.action.WIDGET_PINNED");
        // FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE on Android 12 and later
        PendingIntent broadcast = PendingIntent.getBroadcast(requireContext(), 0, intent, 134217728 | (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0));
        // A false result means the pin request could not be made, so the guide takes over at once.
        if (getWidgetManager().requestPinAppWidget(getWidgetProvider(), null, broadcast)) {
            ToastUtils.showShort(R.string.widget_opening_desktop);
            showGuideIfNeeded(length);
        } else {
            showAddGuide();
        }
    }

    private final void showAddGuide() {
        // The isAdded guard matters because ensureGuideDialog needs a context; the isShowing check
        // keeps repeated taps from showing the same dialog twice.
        if (isAdded()) {
            final Dialog ensureGuideDialog = ensureGuideDialog();
            if (ensureGuideDialog.isShowing()) {
                return;
            }
            ensureGuideDialog.show();
            Window window = ensureGuideDialog.getWindow();
            if (window != null) {
                // Set after show because the dialog applies its own window size when shown. The -1
                // width is MATCH_PARENT and the -2 height is WRAP_CONTENT, so the guide spans the
                // full width.
                window.setLayout(-1, -2);
            }
        }
    }

    private final void showGuideIfNeeded(final int countBefore) {
        getMBinding().getRoot().postDelayed(() -> {
            checkGuideAfterDelay(this, countBefore);
        }, GUIDE_DELAY_MS);
    }

    // Shows the guide when no new widget has been added since the pin request.
    private static final void checkGuideAfterDelay(ClockWidgetFragment clockWidgetFragment, int countBefore) {
        // The resumed check keeps the guide from appearing while another screen covers this
        // fragment.
        if (clockWidgetFragment.isAdded() && clockWidgetFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && clockWidgetFragment.getWidgetManager().getAppWidgetIds(clockWidgetFragment.getWidgetProvider()).length <= countBefore) {
            clockWidgetFragment.showAddGuide();
        }
    }

    private final void updateWidgetState() {
        int[] appWidgetIds = getWidgetManager().getAppWidgetIds(getWidgetProvider());
        ArgChecks.checkNotNullExpressionValue(appWidgetIds, "getAppWidgetIds(...)");
        // An empty id array selects the "not added" and "add to desktop" texts; any count of one
        // or more selects "added" and "add another".
        boolean noWidgets = appWidgetIds.length == 0;
        getMBinding().widgetStatus.setText(noWidgets ? R.string.widget_not_added : R.string.widget_added);
        getMBinding().addWidgetButtonText.setText(noWidgets ? R.string.widget_add_to_desktop : R.string.widget_add_another);
    }

    private static final AppWidgetManager createWidgetManager(ClockWidgetFragment clockWidgetFragment) {
        return AppWidgetManager.getInstance(clockWidgetFragment.requireContext());
    }

    private static final ComponentName createWidgetProvider(ClockWidgetFragment clockWidgetFragment) {
        return new ComponentName(clockWidgetFragment.requireContext(), TimeWidgetProvider.class);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // The dialog is dismissed here so its window does not outlive the view; clearing the field
        // makes the next view build a fresh dialog.
        AlertDialog alertDialog = this.guideDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.guideDialog = null;
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the launcher shows whether a widget was added.
        updateWidgetState();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        ArgChecks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The real widget layout is inflated straight into the preview container, so the preview
        // matches the home-screen widget.
        LayoutInflater.from(requireContext()).inflate(R.layout.widget_layout, getMBinding().widgetPreviewContainer, true);
        // Posted so that it runs after the root view's first layout pass rather than during
        // onViewCreated.
        getMBinding().getRoot().post(() -> {
            showGuideAfterLayout(this);
        });
        getMBinding().addWidgetButton.setOnClickListener(view2 -> {
            onAddWidgetClicked(this, view2);
        });
        getMBinding().widgetPreviewContainer.setOnClickListener(view3 -> {
            onPreviewClicked(this, view3);
        });
        getMBinding().addWidgetHelp.setOnClickListener(view4 -> {
            onHelpClicked(this, view4);
        });
        playEnterMotion();
    }

    /**
     * newInstance only calls the no-argument constructor; the marker constructor simply delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ClockWidgetFragment newInstance() {
            return new ClockWidgetFragment();
        }
    }
}
