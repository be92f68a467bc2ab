/*
 * A full-screen landscape overlay that slides a date line, a tip line and seven shortcut buttons
 * into view, then sends each button tap to another screen by router path. onCreate applies a saved
 * orientation, enlarges two buttons on large screens, wires the click listeners and starts the
 * entry animation. onResume rewrites the date and tip text each time the screen comes back. A tap
 * on any view other than the seven buttons plays the exit animation, and the activity finishes
 * when that animation ends.
 */
package com.seltano.clock.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivolia.support.common.ui.BaseActivity;
import com.seltano.clock.databinding.ActivityLandscapeMaskBinding;
import com.seltano.clock.utils.GlobalData;
import com.seltano.clock.utils.SettingItemUtil;
import com.seltano.clock.utils.TimeClockUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import obrora.ActivityLifecycleHook;
import obrora.AnalyticsHelper;
import com.blankj.utilcode.util.TimeUtils;
import obrora.PrefsStore;
import obrora.RouterHelper;

/**
 * Registers this screen with ARouter under this path, so other screens can open it by path string.
 */
@Route(path = "/eoiiioe/land_scape_mask")
public final class LandScapeMaskActivity extends BaseActivity<ActivityLandscapeMaskBinding> implements View.OnClickListener {

    /**
     * Month and day with Chinese unit characters, for example "03月07日". fillUi passes it to
     * TimeUtils.getNowString.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM月dd日");

    /**
     * Most binding fields are null-checked here, as they are for views not present in every layout
     * variant. maskViewFocus is used without a check, so every layout must contain it.
     */
    private final void initView() {
        if (getMBinding().rootView != null) {
            // The root has no branch of its own in onClick, so a tap on it falls to the else
            // branch and closes the overlay.
            getMBinding().rootView.setOnClickListener(this);
        }
        getMBinding().maskViewFocus.setOnClickListener(this);
        if (getMBinding().maskViewSetting != null) {
            getMBinding().maskViewSetting.setOnClickListener(this);
        }
        if (getMBinding().maskViewInspirational != null) {
            getMBinding().maskViewInspirational.setOnClickListener(this);
        }
        if (getMBinding().maskViewCountDown != null) {
            getMBinding().maskViewCountDown.setOnClickListener(this);
        }
        if (getMBinding().maskViewGame != null) {
            getMBinding().maskViewGame.setOnClickListener(this);
        }
        if (getMBinding().maskViewWallpaper != null) {
            getMBinding().maskViewWallpaper.setOnClickListener(this);
        }
        if (getMBinding().maskViewCountup != null) {
            getMBinding().maskViewCountup.setOnClickListener(this);
        }
    }

    /**
     * The date, tip and top four buttons drop in from 300px above their rest position, and
     * countdown, wallpaper and settings rise from 300px below. All nine views move at once, so
     * every view rests about 450ms after start (100ms delay plus 350ms of movement).
     */
    private final void showMenu() {
        AnimatorSet animatorDate = showAnimationY(true, getMBinding().tvDate, 350, -300f, 0f);
        AnimatorSet animatorTip = showAnimationY(true, getMBinding().tvTip, 350, -300f, 0f);
        AnimatorSet animatorFocus = showAnimationY(true, getMBinding().maskViewFocus, 350, -300f, 0f);
        AnimatorSet animatorInspirational = showAnimationY(true, getMBinding().maskViewInspirational, 350, -300f, 0f);
        AnimatorSet animatorGame = showAnimationY(true, getMBinding().maskViewGame, 350, -300f, 0f);
        AnimatorSet animatorCountup = showAnimationY(true, getMBinding().maskViewCountup, 350, -300f, 0f);
        AnimatorSet animatorCountdown = showAnimationY(true, getMBinding().maskViewCountDown, 350, 300f, 0f);
        AnimatorSet animatorWallpaper = showAnimationY(true, getMBinding().maskViewWallpaper, 350, 300f, 0f);
        AnimatorSet animatorSetting = showAnimationY(true, getMBinding().maskViewSetting, 350, 300f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorDate, animatorTip, animatorFocus, animatorInspirational, animatorGame, animatorCountup, animatorCountdown, animatorWallpaper
                , animatorSetting);
        animatorSet.start();
    }

    /**
     * Reverses showMenu, except that the inspirational, game and count-up buttons leave to -400px
     * rather than -300px.
     */
    private final void hiddenMenu() {
        AnimatorSet animatorDate = showAnimationY(false, getMBinding().tvDate, 350, 0f, -300f);
        AnimatorSet animatorTip = showAnimationY(false, getMBinding().tvTip, 350, 0f, -300f);
        AnimatorSet animatorFocus = showAnimationY(false, getMBinding().maskViewFocus, 350, 0f, -300f);
        AnimatorSet animatorInspirational = showAnimationY(false, getMBinding().maskViewInspirational, 350, 0f, -400f);
        AnimatorSet animatorGame = showAnimationY(false, getMBinding().maskViewGame, 350, 0f, -400f);
        AnimatorSet animatorCountup = showAnimationY(false, getMBinding().maskViewCountup, 350, 0f, -400f);
        AnimatorSet animatorCountdown = showAnimationY(false, getMBinding().maskViewCountDown, 350, 0f, 300f);
        AnimatorSet animatorWallpaper = showAnimationY(false, getMBinding().maskViewWallpaper, 350, 0f, 300f);
        AnimatorSet animatorSetting = showAnimationY(false, getMBinding().maskViewSetting, 350, 0f, 300f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorDate, animatorTip, animatorFocus, animatorInspirational, animatorGame, animatorCountup, animatorCountdown, animatorWallpaper
                , animatorSetting);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishing here keeps the activity open until every view has faded out. Android
                // also calls onAnimationEnd after a cancel, so a cancelled exit still closes the
                // screen.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        animatorSet.start();
    }

    /**
     * The horizontal twin of showAnimationY, with the same keyframe, fade and delay rules.
     */
    private final AnimatorSet showAnimationX(boolean isShow, View v, long duration, float... item) {
        AnimatorSet set = new AnimatorSet();
        if (isShow) {
            set.playTogether(
                    ObjectAnimator.ofFloat(v, "translationX", Arrays.copyOf(item, item.length)).setDuration(duration),
                    ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).setDuration(200));
        } else {
            set.playTogether(
                    ObjectAnimator.ofFloat(v, "translationX", Arrays.copyOf(item, item.length)).setDuration(duration),
                    ObjectAnimator.ofFloat(v, "alpha", 1f, 0f).setDuration(200));
        }
        set.setStartDelay(100);
        return set;
    }

    /**
     * item holds translation keyframes in pixels; for example (-300f, 0f) moves the view from
     * 300px up to its layout position. The fade always lasts 200ms whatever duration is passed, so
     * with 350ms the view is fully opaque or transparent before it stops moving.
     */
    private final AnimatorSet showAnimationY(boolean isShow, View v, long duration, float... item) {
        AnimatorSet set = new AnimatorSet();
        if (isShow) {
            set.playTogether(
                    ObjectAnimator.ofFloat(v, "translationY", Arrays.copyOf(item, item.length)).setDuration(duration),
                    ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).setDuration(200));
        } else {
            set.playTogether(
                    ObjectAnimator.ofFloat(v, "translationY", Arrays.copyOf(item, item.length)).setDuration(duration),
                    ObjectAnimator.ofFloat(v, "alpha", 1f, 0f).setDuration(200));
        }
        set.setStartDelay(100);
        return set;
    }

    /**
     * Picks the tip text by priority: a non-empty countdown tip comes first. The inspirational
     * text is used only if there is no countdown tip and the "inspirational_switch" preference is
     * on. Switch 1 adds the weekday and switch 2 adds the date. A null singleton counts as
     * switched off or empty.
     */
    private final void fillUi() {
        SettingItemUtil settingItemUtil = SettingItemUtil.Companion.getInstance();
        boolean isShowLabel = settingItemUtil != null && settingItemUtil.getSwitchState(1);
        boolean isShowTip;
        GlobalData instance = GlobalData.Companion.getInstance();
        CharSequence countDownTip = instance == null ? null : instance.getCountDownTip();
        if (countDownTip != null && countDownTip.length() > 0) {
            isShowTip = true;
            TextView textView = getMBinding().tvTip;
            if (textView != null) {
                textView.setText(countDownTip);
            }
        } else {
            isShowTip = false;
        }
        boolean isShowInspireChecked = PrefsStore.INSTANCE.getBoolean("inspirational_switch", false);
        if (!isShowTip && isShowInspireChecked) {
            GlobalData instance2 = GlobalData.Companion.getInstance();
            CharSequence inspirational = instance2 == null ? null : instance2.getInspirational();
            isShowTip = inspirational != null && inspirational.length() > 0;
            if (isShowTip) {
                TextView textView = getMBinding().tvTip;
                if (textView != null) {
                    textView.setText(inspirational);
                }
            }
        }
        SettingItemUtil settingItemUtil2 = SettingItemUtil.Companion.getInstance();
        boolean rule = settingItemUtil2 != null && settingItemUtil2.getSwitchState(2);
        // With a tip shown the date goes to tvDate, otherwise it takes the tip's place
        if (isShowTip) {
            // For example, with both switches on, the date view reads something like "03月07日 "
            // followed by the weekday text from TimeClockUtil. With both switches off it is blank.
            if (rule) {
                if (isShowLabel) {
                    getMBinding().tvDate.setText(TimeUtils.getNowString(format) + " " + TimeClockUtil.INSTANCE.getDayOfWeek());
                } else {
                    getMBinding().tvDate.setText(TimeUtils.getNowString(format));
                }
            } else {
                if (isShowLabel) {
                    getMBinding().tvDate.setText(TimeClockUtil.INSTANCE.getDayOfWeek());
                } else {
                    getMBinding().tvDate.setText("");
                }
            }
        } else {
            // fillUi runs on every resume, so clearing here stops a date left from an earlier pass
            // from showing under a moved date line.
            getMBinding().tvDate.setText("");
            if (rule) {
                if (isShowLabel) {
                    getMBinding().tvTip.setText(TimeUtils.getNowString(format) + " " + TimeClockUtil.INSTANCE.getDayOfWeek());
                } else {
                    getMBinding().tvTip.setText(TimeUtils.getNowString(format));
                }
            } else {
                if (isShowLabel) {
                    getMBinding().tvTip.setText(TimeClockUtil.INSTANCE.getDayOfWeek());
                } else {
                    getMBinding().tvTip.setText("");
                }
            }
        }
    }

    private final void openDu() {
        // The analytics event is logged before navigation, so it is counted even if routing fails.
        AnalyticsHelper.onEvent("openDuPage");
        RouterHelper.INSTANCE.startActivity("/eoiiioe/day_du_text");
    }

    /**
     * Skipped when the lifecycle hook reports rotation disabled for this activity, and also when
     * there is no bundle. A missing key yields 0, which is
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
     */
    private final void rotate() {
        if (!ActivityLifecycleHook.INSTANCE.isRotationDisabled(this)) {
            BaseBundle bundle = getBundle();
            if (bundle != null) {
                setRequestedOrientation(bundle.getInt("screen_orientation_landscape", 0));
            }
        }
    }

    /**
     * Only the focus and countdown buttons are enlarged; the other buttons keep their layout size.
     */
    private final void adaptScreenForTablet() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int minWidth = 1920;
        int minHeight = 1080;
        // Both pixel dimensions must reach the threshold. For example, 2560x1600 qualifies, while
        // 1600x2560 fails on width.
        if (width >= minWidth && height >= minHeight) {
            float size = 18f;
            float tip = 16f;
            // setTextSize with a bare float uses sp units.
            getMBinding().tvDate.setTextSize(size);
            getMBinding().tvTip.setTextSize(tip);
            double rate = 1.2;
            ViewGroup.LayoutParams maskViewFocus = getMBinding().maskViewFocus.getLayoutParams();
            if (maskViewFocus != null && maskViewFocus instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) maskViewFocus;
                // For example, a 100px width becomes 120px. MATCH_PARENT (-1) and WRAP_CONTENT
                // (-2) become -1.2 and -2.4, which the int cast truncates back to -1 and -2, so
                // those sizes are unchanged.
                marginLayoutParams.width = (int) (marginLayoutParams.width * rate);
                marginLayoutParams.height = (int) (marginLayoutParams.height * rate);
                // Setting the params again makes the view request a new layout with the changed
                // size.
                getMBinding().maskViewFocus.setLayoutParams(marginLayoutParams);
            }
            ViewGroup.LayoutParams maskViewCountdown = getMBinding().maskViewCountDown.getLayoutParams();
            if (maskViewCountdown != null && maskViewCountdown instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) maskViewCountdown;
                marginLayoutParams.width = (int) (marginLayoutParams.width * rate);
                marginLayoutParams.height = (int) (marginLayoutParams.height * rate);
                getMBinding().maskViewCountDown.setLayoutParams(marginLayoutParams);
            }

        }
    }


    /**
     * Views are matched by identity against the binding fields. A binding field that is null for
     * this layout never equals v, so its branch is never taken.
     */
    @Override
    public void onClick(View v) {
        if (v == getMBinding().maskViewFocus) {
            RouterHelper.INSTANCE.startActivity("/eoiiioe/focus_manager");
        } else if (v == getMBinding().maskViewCountDown) {
            RouterHelper.INSTANCE.startActivity("/eoiiioe/countdown_new_day");
        } else if (v == getMBinding().maskViewInspirational) {
            RouterHelper.INSTANCE.startActivity("/eoiiioe/inspirational");
        } else if (v == getMBinding().maskViewSetting) {
            RouterHelper.INSTANCE.startActivity("/eoiiioe/settings");
        } else if (v == getMBinding().maskViewGame) {
            openDu();
        } else if (v == getMBinding().maskViewWallpaper) {
            RouterHelper.INSTANCE.startActivity("/eoiiioe/wallpaper");
        } else if (v == getMBinding().maskViewCountup) {
            RouterHelper.INSTANCE.startActivity("/eoiiioe/countup_page");
        } else {
            // Any unmatched view, in practice the root view, closes the overlay through the exit
            // animation.
            hiddenMenu();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, before any call below uses getMBinding.
        super.onCreate(savedInstanceState);
        // Orientation and sizes are settled and listeners attached before showMenu starts
        // animating the views.
        rotate();
        adaptScreenForTablet();
        initView();
        showMenu();
    }

    @Override
    public void onResume() {
        // The text is rebuilt on every resume, so switch or preference changes made on a screen
        // opened from here show up when the user returns.
        fillUi();
        super.onResume();
    }

}
