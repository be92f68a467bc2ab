/*
 * Flip-card clock theme that shows hours, minutes and seconds on three FlipLayout digits inflated
 * from a view binding. Construction applies settings (weekday and seconds visibility, flip lines,
 * wallpaper-driven background), then loadTime draws the current time and records it in oldNumber
 * and oldHour. startClock schedules a one-second Timer whose task posts start to the UI thread,
 * and start flips each digit by how far it moved since that recorded state. onDetachedFromWindow
 * cancels the timer, and the tablet and orientation hooks resize the digit text.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltano.clock.R;
import com.seltano.clock.TimeTAG;
import com.seltano.clock.bean.ClockTheme;
import com.seltano.clock.databinding.ViewClassicsClockBinding;
import com.seltano.clock.utils.SettingItemUtil;
import com.seltano.clock.utils.TimeClockUtil;
import com.seltano.clock.utils.WallpaperUtils;
import com.seltano.clock.view.FlipLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.collections.CollectionsKt;
import com.blankj.utilcode.util.TimeUtils;
import kotlin.ranges.RangesKt;
import com.blankj.utilcode.util.ThreadUtils;

public final class ClassicsClock extends BaseClockView {
    private ViewClassicsClockBinding mBinding;
    private Timer timer;
    /**
     * Time of the previous tick; start derives the minute and second deltas from it, and loadTime
     * resets it.
     */
    private Calendar oldNumber = Calendar.getInstance();
    // 上一次的数字小时
    private int oldHour = -1;

    private SimpleDateFormat format24 = new SimpleDateFormat("HH");// HH-24小时
    private SimpleDateFormat format12 = new SimpleDateFormat("hh");// hh-12小时
    /**
     * Set by loadTime from format24 (00–23) or format12 (01–12), chosen by timeType.
     */
    private int currentHour;
    private int maxHour = 24; // 24小时制为24，12小时制为12
    private boolean timeType = true; // TRUE--24小时制

    public ClassicsClock(@NonNull Context context) {
        this(context, null);
    }

    public ClassicsClock(@NonNull Context context, ClockTheme clockTheme) {
        this(context, clockTheme, null);
    }

    public ClassicsClock(@NonNull Context context, ClockTheme clockTheme, @Nullable AttributeSet attrs) {
        this(context, clockTheme, attrs, 0);
    }

    public ClassicsClock(@NonNull Context context, ClockTheme clockTheme, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, clockTheme, attrs, defStyleAttr);
        mBinding = ViewClassicsClockBinding.inflate(LayoutInflater.from(context), this, true);
        // Each digit refits itself when its size changes; the listener returns early when width
        // and height are unchanged, so a move without a resize does no work.
        for (FlipLayout flipLayout : (List<FlipLayout>) CollectionsKt.listOf(new FlipLayout[]{mBinding.bitFlip1, mBinding.bitFlip2, mBinding.bitFlip3})) {
            flipLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return;
                }
                fitTabletPortraitDigits((FlipLayout) v);
            });
        }
        initView();
        loadTime();
    }

    /**
     * Acts only on tablets (smallest width at least 600dp) in portrait, after the digit has a
     * measured size. The font is measured at size 100 for height and for the width of "88", and
     * the size is scaled so two digits fill 80% of the inner width and the text 86% of the inner
     * height, using the smaller ratio. Example: inner width 400 and "88" 120 wide give 2.67; inner
     * height 300 and text 117 high give 2.21; so 221, divided by scaledDensity.
     */
    private void fitTabletPortraitDigits(FlipLayout flipLayout) {
        if (getResources().getConfiguration().smallestScreenWidthDp < 600
                || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT
                || flipLayout.getWidth() <= 0
                || flipLayout.getHeight() <= 0) {
            return;
        }
        // A copy of the visible text's paint, so setting the trial size of 100 leaves the
        // displayed text unchanged.
        Paint paint = new Paint(flipLayout.getmVisibleTextView().getPaint());
        paint.setTextSize(100);
        float textH = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        float textW = paint.measureText("88");
        float hRatio = (flipLayout.getWidth() - flipLayout.getPaddingLeft() - flipLayout.getPaddingRight()) * 0.8f / textW;
        float vRatio = (flipLayout.getHeight() - flipLayout.getPaddingTop() - flipLayout.getPaddingBottom()) * 0.86f / textH;
        flipLayout.setFLipTextSize(Math.min(hRatio, vRatio) * 100 / getResources().getDisplayMetrics().scaledDensity);
    }

    private void initView() {
        // A non-empty active wallpaper URL gives the digits a transparent background without flip
        // lines; otherwise they get dim gray with lines.
        setBg(!WallpaperUtils.INSTANCE.getActiveWallpaperUrl().isEmpty());
        SettingItemUtil settingItemUtil = SettingItemUtil.Companion.getInstance();
        if (settingItemUtil != null) {
            // Switch 1 controls both the weekday label and the seconds card; with no settings
            // instance, neither is changed.
            if (settingItemUtil.getSwitchState(1)) {
                // 显示日期
                if (mBinding.tvShowWeek != null) {
                    mBinding.tvShowWeek.setVisibility(VISIBLE);
                    mBinding.tvShowWeek.setText(TimeClockUtil.INSTANCE.getDayOfWeek());
                }
                // showSecond 才有秒的信息
                showSecond(true);
            } else {
                if (mBinding.tvShowWeek != null) {
                    mBinding.tvShowWeek.setVisibility(GONE);
                }
                showSecond(false);
            }
        }
        settingItemUtil = SettingItemUtil.Companion.getInstance();
        if (settingItemUtil != null) {
            // Switch 4 toggles the three flip-line views together.
            boolean switchState = settingItemUtil.getSwitchState(4);
            mBinding.flipLine1.setVisibility(switchState ? VISIBLE : GONE);
            mBinding.flipLine2.setVisibility(switchState ? VISIBLE : GONE);
            mBinding.flipLine3.setVisibility(switchState ? VISIBLE : GONE);
        }
    }

    /**
     * Passes absolute values to flip, unlike start, which passes step counts to smoothFlip, and
     * resets the baseline that start measures from; setting oldHour keeps the next tick from
     * flipping the hour.
     */
    private void loadTime() {
        oldNumber = Calendar.getInstance();
        SettingItemUtil settingItemUtil = SettingItemUtil.Companion.getInstance();
        if (settingItemUtil != null) {
            // Switch 0 picks 24-hour (true) or 12-hour; with no settings instance, the previous
            // timeType stays.
            timeType = settingItemUtil.getSwitchState(0);
        }
        if (timeType) {
            maxHour = 24;
            currentHour = Integer.parseInt(TimeUtils.getNowString(format24));
        } else {
            maxHour = 12;
            currentHour = Integer.parseInt(TimeUtils.getNowString(format12));
        }
        mBinding.bitFlip1.flip(currentHour, maxHour, TimeTAG.hour);
        mBinding.bitFlip2.flip(oldNumber.get(Calendar.MINUTE), 60, TimeTAG.min);
        mBinding.bitFlip3.flip(oldNumber.get(Calendar.SECOND), 60, TimeTAG.sec);
        oldHour = currentHour;
    }

    private void setBg(boolean bgHasValue) {
        if (bgHasValue) {
            setFlipTextBackground(R.color.transparent, false);
        } else {
            setFlipTextBackground(R.color.DimGray, true);
        }
    }

    private void setFlipTextBackground(int bgColor, boolean areFlipLinesVisible) {
        mBinding.bitFlip1.setFlipTextBackground(bgColor, areFlipLinesVisible);
        mBinding.bitFlip2.setFlipTextBackground(bgColor, areFlipLinesVisible);
        mBinding.bitFlip3.setFlipTextBackground(bgColor, areFlipLinesVisible);
    }

    @Override
    public void adaptForTablet() {
        super.adaptForTablet();
        // In portrait each digit is fitted to its own size. In landscape only screens at least
        // 1920x1080 pixels get a fixed size of 300; smaller ones keep their current size.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            for (FlipLayout flipLayout : (List<FlipLayout>) CollectionsKt.listOf(new FlipLayout[]{mBinding.bitFlip1, mBinding.bitFlip2, mBinding.bitFlip3})) {
                fitTabletPortraitDigits(flipLayout);
            }
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        if (mScreenWidth >= 1920 && mScreenHeight >= 1080) {
            mBinding.bitFlip1.setFLipTextSize(300);
            mBinding.bitFlip2.setFLipTextSize(300);
            mBinding.bitFlip3.setFLipTextSize(300);
        }
    }

    @Override
    public void changeBackground(int color, boolean isMetarial) {
        super.changeBackground(color, isMetarial);
        // isMetarial is passed to the digits as their flip-line flag.
        setFlipTextBackground(color, isMetarial);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops further ticks, and clearing the field lets startClock schedule a fresh
        // timer after the view is attached again.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onOrientationChange(boolean isPortrait) {
        super.onOrientationChange(isPortrait);
        if (isPortrait) {
            setBg(!WallpaperUtils.INSTANCE.getActiveWallpaperUrl().isEmpty());
            for (FlipLayout flipLayout : (List<FlipLayout>) CollectionsKt.listOf(new FlipLayout[]{mBinding.bitFlip1, mBinding.bitFlip2, mBinding.bitFlip3})) {
                fitTabletPortraitDigits(flipLayout);
            }
            return;
        }
        setBg(!WallpaperUtils.INSTANCE.getActiveWallpaperUrl().isEmpty());
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        float screenDensity = dm.density;
        // Screen width in dp: pixels divided by density.
        float screenWHScale = (dm.widthPixels / screenDensity);
        boolean tabPortrait = getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
        float minTextSize =  tabPortrait ? 90 : 30;
        float maxTextSize = tabPortrait ? 130 : 45;
        // Tablets (smallest width at least 600dp) use 10% of the width clamped to 90–130, phones
        // 4% clamped to 30–45. Example: a phone 800dp wide gives 32, inside the range; a tablet
        // 1280dp wide gives 128.
        float textSize = RangesKt.coerceIn(screenWHScale * (tabPortrait ? 0.1f : 0.04f), minTextSize, maxTextSize);
        mBinding.bitFlip1.setFLipTextSize(textSize);
        mBinding.bitFlip2.setFLipTextSize(textSize);
        // The seconds digit is drawn at 70% of the size of the hour and minute digits, e.g. 32
        // becomes 22.4.
        mBinding.bitFlip3.setFLipTextSize(textSize * 0.7f);
    }

    @Override
    public void refresh() {
        super.refresh();
        initView();
    }

    @Override
    public void showSecond(boolean showSecondTag) {
        super.showSecond(showSecondTag);
        mBinding.cardView3.setVisibility(showSecondTag ? VISIBLE : GONE);
    }

    /**
     * Runs once per timer tick. Each digit is advanced by the number of steps its value moved
     * since the previous tick.
     */
    public final void start() {
        Calendar calendar = Calendar.getInstance();

        int hour;
        if (timeType) {
            maxHour = 24;
            hour = Integer.parseInt(TimeUtils.getNowString(format24));
        } else {
            maxHour = 12;
            hour = Integer.parseInt(TimeUtils.getNowString(format12));
        }

        int newMinute = calendar.get(Calendar.MINUTE);
        int newSecond = calendar.get(Calendar.SECOND);
        int oldMinute = oldNumber.get(Calendar.MINUTE);
        int oldSecond = oldNumber.get(Calendar.SECOND);
        // The baseline is replaced before the deltas are used, so the next tick measures from this
        // one.
        oldNumber = calendar;

        // A late tick flips several steps: old second 58 and new second 1 give (1 − 58 + 60) % 60
        // = 3.
        int changeMinute = (newMinute - oldMinute + 60) % 60;
        int changeSecond = (newSecond - oldSecond + 60) % 60;
        // If no hour was recorded, the current one is adopted, so no hour flip happens on this
        // tick.
        if (oldHour == -1) {
            oldHour = hour;
        }
        // The hour moves one step on any change, unlike minutes and seconds, which move by their
        // measured delta.
        if (oldHour != hour) {
            oldHour = hour;
            mBinding.bitFlip1.smoothFlip(1, maxHour, TimeTAG.hour, false);
        }
        // The modulo covers the wrap from 59 to 0 (0 − 59 + 60 = 1).
        if (changeMinute >= 1) {
            mBinding.bitFlip2.smoothFlip(changeMinute, 60, TimeTAG.min, false);
        }
        if (changeSecond >= 1) {
            mBinding.bitFlip3.smoothFlip(changeSecond, 60, TimeTAG.sec, false);
        }
    }

    @Override
    public void startClock() {
        // An existing timer is kept, so repeated calls never schedule a second one.
        if (timer != null) {
            return;
        }

        // 每1秒刷新的定时器
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so start is posted to the UI
                // thread before it touches views.
                ThreadUtils.runOnUiThread(ClassicsClock.this::start);
            }
        }, 1000, 1000);
    }

    @Override
    public void syncTime() {
        // Redraws all digits from the current time and resets the baseline used by start.
        loadTime();
    }
}
