/*
 * Draws one two-digit card as two stacked TextViews and animates a turn between values by clipping
 * and rotating halves of them in dispatchDraw. showValue() sets both views to one value at once
 * and drops any running turn. smoothFlipByFixed() puts the target in the hidden view and runs a
 * ValueAnimator from 0 to 180. Each frame stores mDegree and redraws. When the animator ends, the
 * target is copied into both views and the listener found on the context chain is told. mAnimator
 * being non-null is the one sign that a turn is in progress, for drawing as well as for
 * cancelling.
 */
package com.seltano.clock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.seltano.clock.TimeTAG;

import java.util.Locale;

/**
 * One two-digit flip card. flip() shows a value at once; smoothFlip() and smoothFlipByFixed() turn
 * the upper half of the old value down onto the new one. When a turn ends, the hosting context
 * (the screen), if it implements FlipOverListener, hears of it.
 */
public class FlipLayout extends FrameLayout {
    /**
     * Length of one whole turn, old upper half falling plus new lower half landing, in
     * milliseconds.
     */
    private static final long FLIP_DURATION = 600;

    /**
     * Implemented by the hosting context, not registered on the view; notifyFlipOver() looks for
     * it along the ContextWrapper chain.
     */
    public interface FlipOverListener {
        void onFLipOver(FlipLayout flipLayout);
    }

    /** Shows the current value; during a turn it still holds the old one. */
    private final TextView mVisibleTextView;
    /** Holds the value being turned to; drawn only during a turn. */
    private final TextView mInvisibleTextView;
    /**
     * Camera and Matrix are reused on every frame to build the rotation about the card's
     * horizontal centre line.
     */
    private final Camera mCamera = new Camera();
    private final Matrix mMatrix = new Matrix();
    private final Paint mLinePaint = new Paint();
    private ValueAnimator mAnimator;
    /** 0..180 while turning: up to 90 the old upper half falls, after it the new lower half lands. */
    private float mDegree;
    /**
     * Already the target value from the moment a turn starts, so a second call during a turn
     * counts its step from the target.
     */
    private int mValue;
    private boolean mShowLines = true;

    /**
     * The hidden view is added first so the visible one is drawn above it whenever no turn is
     * running and the normal child drawing is used.
     */
    public FlipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mInvisibleTextView = newDigitView(context);
        mInvisibleTextView.setVisibility(INVISIBLE);
        mVisibleTextView = newDigitView(context);
        addView(mInvisibleTextView);
        addView(mVisibleTextView);
        mLinePaint.setColor(0x66000000);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setFLipTextSize(72);
        setCardColor(0xFF696969);
        showValue(0);
    }

    private static TextView newDigitView(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    public TextView getmVisibleTextView() {
        return mVisibleTextView;
    }

    public void setFLipTextSize(float sizeSp) {
        mVisibleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        mInvisibleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setFlipTextBackground(@ColorRes int colorRes) {
        setCardColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setFlipTextBackground(@ColorRes int colorRes, boolean showLines) {
        mShowLines = showLines;
        setFlipTextBackground(colorRes);
        invalidate();
    }

    private void setCardColor(int color) {
        // Both cards carry the colour, so the halves drawn during a turn stay opaque.
        mVisibleTextView.setBackgroundColor(color);
        mInvisibleTextView.setBackgroundColor(color);
    }

    /** Shows value at once (max and tag matter only to the steps of smoothFlip()). */
    public void flip(int value, int max, TimeTAG tag) {
        showValue(value);
    }

    /** Turns the card step units up (or down when minus), wrapping within max. */
    public void smoothFlip(int step, int max, TimeTAG tag, boolean minus) {
        // Adding max before the second modulo keeps a negative sum in range. Minute 0, step 1,
        // minus, max 60: (-1 % 60 + 60) % 60 = 59. max must not be zero, or the modulo throws
        // ArithmeticException.
        int next = ((mValue + (minus ? -step : step)) % max + max) % max;
        // A 12-hour clock reads 12 where the modulo gives 0.
        if (tag == TimeTAG.hour && max == 12 && next == 0) {
            // Hour 1 turned down by one on max 12 gives 0 and is shown as 12; hour 12 turned up by
            // one gives 13 % 12 = 1.
            next = 12;
        }
        smoothFlipByFixed(next);
    }

    /** Turns the card to the given value. */
    public void smoothFlipByFixed(int value) {
        // end() runs onAnimationEnd at once, so the old target is shown and reported and mAnimator
        // becomes null before the new turn is set up.
        if (mAnimator != null) {
            // A turn still running is finished first, so each turn is reported.
            mAnimator.end();
        }
        // Checked after ending any turn, so a repeat of the current value starts no animation and
        // sends no notice.
        if (value == mValue) {
            return;
        }
        mValue = value;
        mInvisibleTextView.setText(format(value));
        // Values 0..180 go into mDegree, which dispatchDraw splits at 90 into its two stages.
        mAnimator = ValueAnimator.ofFloat(0, 180);
        mAnimator.setDuration(FLIP_DURATION);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mDegree = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before showValue() so that it finds no animator to cancel. The notice
                // comes last, when both views already show the new value.
                mAnimator = null;
                showValue(value);
                notifyFlipOver();
            }
        });
        mAnimator.start();
    }

    /**
     * Listeners are removed before cancel(). ValueAnimator.cancel() also calls onAnimationEnd,
     * which would otherwise show the old target and report a turn that was dropped.
     */
    private void showValue(int value) {
        if (mAnimator != null) {
            ValueAnimator running = mAnimator;
            mAnimator = null;
            running.removeAllListeners();
            running.cancel();
        }
        mValue = value;
        mDegree = 0;
        mVisibleTextView.setText(format(value));
        mInvisibleTextView.setText(format(value));
        invalidate();
    }

    private void notifyFlipOver() {
        Context context = getContext();
        // Views inflated inside a themed or wrapped context do not see the screen directly, so the
        // base contexts are unwrapped until one implements the listener or the chain ends. If none
        // does, nothing is reported.
        while (!(context instanceof FlipOverListener) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FlipOverListener) {
            ((FlipOverListener) context).onFLipOver(this);
        }
    }

    private static String format(int value) {
        // Always at least two digits with Locale.US digits: 7 becomes "07", while 123 stays "123".
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        float half = getHeight() / 2f;
        // No turn running: children draw normally, and only the visible view shows since the other
        // is INVISIBLE.
        if (mAnimator == null) {
            super.dispatchDraw(canvas);
        } else {
            // The hidden view is drawn through drawChild even though it is INVISIBLE; only the
            // clip decides which half of each view is seen.
            long time = getDrawingTime();
            // Still halves: the new value above, the old value below.
            canvas.save();
            canvas.clipRect(0, 0, width, half);
            drawChild(canvas, mInvisibleTextView, time);
            canvas.restore();
            canvas.save();
            canvas.clipRect(0, half, width, getHeight());
            drawChild(canvas, mVisibleTextView, time);
            canvas.restore();
            // The moving leaf: the old upper half falling, then the new lower half landing.
            boolean firstHalf = mDegree < 90;
            canvas.save();
            mCamera.save();
            // The tilt is 0 at both ends of the turn and edge-on at the middle: mDegree 45 tilts
            // the old upper half by -45, and mDegree 135 tilts the new lower half by 180 - 135 =
            // 45.
            mCamera.rotateX(firstHalf ? -mDegree : 180 - mDegree);
            mCamera.getMatrix(mMatrix);
            mCamera.restore();
            // Moves the card centre to the origin before the camera rotation and back after it, so
            // the leaf pivots on the middle line instead of the top-left corner.
            mMatrix.preTranslate(-width / 2f, -half);
            mMatrix.postTranslate(width / 2f, half);
            canvas.concat(mMatrix);
            if (firstHalf) {
                canvas.clipRect(0, 0, width, half);
                drawChild(canvas, mVisibleTextView, time);
            } else {
                canvas.clipRect(0, half, width, getHeight());
                drawChild(canvas, mInvisibleTextView, time);
            }
            canvas.restore();
        }
        // Drawn last so the divider sits over both the still halves and the moving leaf.
        if (mShowLines) {
            canvas.drawLine(0, half, width, half, mLinePaint);
        }
    }
}
