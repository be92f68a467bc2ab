/*
 * Stand-in for io.github.razerdp:BasePopup (razerdp.basepopup.BasePopupWindow), which no registry here serves: a popup
 * on a real PopupWindow that covers the host activity with a coloured mask and shows its content at the popup gravity.
 * A tap on the mask outside the content, or Back, dismisses it; the subclass's show and dismiss animations run on the
 * content. Bound to a LifecycleOwner, it is destroyed with it.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow implements LifecycleEventObserver {
    private final Context context;
    private final FrameLayout maskView;
    private final PopupWindow popupWindow;
    private View contentView;
    private int popupGravity = Gravity.CENTER;
    private boolean overlayMask;
    private boolean overlayStatusbar;
    private int overlayStatusbarMode;
    private boolean autoShowKeyboard;
    private boolean dismissing;
    private LifecycleOwner lifecycleOwner;

    public BasePopupWindow(Context context) {
        this.context = context;
        maskView = new FrameLayout(context);
        maskView.setBackgroundColor(0x99000000);
        maskView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && !insideContent(event)) {
                dismiss();
            }
            return true;
        });
        popupWindow = new PopupWindow(maskView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(() -> {
            dismissing = false;
            onDismiss();
        });
    }

    private boolean insideContent(MotionEvent event) {
        if (contentView == null) {
            return false;
        }
        Rect bounds = new Rect();
        contentView.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    /** The host activity that the popup covers (null for a context with none). */
    public Activity getContext() {
        return findActivity(context);
    }

    public View getContentView() {
        return contentView;
    }

    /** Inflates the layout as the popup's content; onViewCreated follows at once. */
    public void setContentView(int layoutResId) {
        maskView.removeAllViews();
        contentView = LayoutInflater.from(context).inflate(layoutResId, maskView, false);
        maskView.addView(contentView);
        onViewCreated(contentView);
    }

    public void onViewCreated(View contentView) {
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    /** The colour of the mask around the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        maskView.setBackgroundColor(color);
        return this;
    }

    /** Whether the mask also covers the status bar. */
    public BasePopupWindow setOverlayMask(boolean overlay) {
        overlayMask = overlay;
        return this;
    }

    /** Whether the popup may lie under the status bar. */
    public BasePopupWindow setOverlayStatusbar(boolean overlay) {
        overlayStatusbar = overlay;
        return this;
    }

    /** The parts (mask, content: bit flags) that lie under the status bar when it is overlaid. */
    public BasePopupWindow setOverlayStatusbarMode(int mode) {
        overlayStatusbarMode = mode;
        return this;
    }

    /**
     * Whether content larger than the screen is shrunk to fit it. The mask that holds the content is the size of the
     * screen, so the content never outgrows it here, whichever is set.
     */
    public BasePopupWindow setFitSize(boolean fitSize) {
        return this;
    }

    /** Whether the popup is resized when the soft keyboard shows. */
    public BasePopupWindow setKeyboardAdaptive(boolean adaptive) {
        popupWindow.setSoftInputMode(adaptive ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return this;
    }

    /**
     * Keeps the content clear of the soft keyboard while the given view has focus: the popup is resized when the
     * keyboard shows (the mode's alignment flags aside, the content stays where its gravity puts it).
     */
    public BasePopupWindow setKeyboardAdaptionMode(View target, int mode) {
        // The target view is ignored in this stub, unlike BasePopup, which can align the content
        // to that view above the keyboard.
        return setKeyboardAdaptive(true);
    }

    /** Whether the soft keyboard shows for the content's focused field when the popup shows. */
    public BasePopupWindow setAutoShowKeyboard(boolean show) {
        autoShowKeyboard = show;
        return this;
    }

    /** Destroys this popup when the owner's lifecycle ends. */
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        lifecycleOwner = owner;
        owner.getLifecycle().addObserver(this);
        return this;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup over the host activity, unless onBeforeShow refuses; a failure goes to onShowError. */
    public void showPopupWindow() {
        if (isShowing() || !onBeforeShow()) {
            return;
        }
        try {
            Activity activity = findActivity(context);
            if (activity == null) {
                throw new IllegalStateException("a popup needs an Activity context");
            }
            if (contentView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                params.gravity = popupGravity;
                contentView.setLayoutParams(params);
            }
            boolean underStatusbar = overlayStatusbar && (overlayMask || overlayStatusbarMode != 0);
            popupWindow.setClippingEnabled(!underStatusbar);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            Animation animation = onCreateShowAnimation();
            if (animation != null && contentView != null) {
                contentView.startAnimation(animation);
            }
            if (autoShowKeyboard && contentView != null && contentView.findFocus() != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(contentView.findFocus(), InputMethodManager.SHOW_IMPLICIT);
            }
            onShowing();
        } catch (Exception e) {
            onShowError(e);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Runs the dismiss animation, if any, then closes the popup; onDismiss follows. */
    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null || contentView == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                contentView.post(popupWindow::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    public boolean onBeforeShow() {
        return true;
    }

    public void onShowing() {
    }

    public void onShowError(Exception e) {
    }

    public void onDismiss() {
    }

    public Animation onCreateShowAnimation() {
        return null;
    }

    public Animation onCreateDismissAnimation() {
        return null;
    }

    /** Closes the popup at once and lets go of the bound lifecycle. */
    public void onDestroy() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            lifecycleOwner = null;
        }
    }
}
