/*
 * Draws a ticking analog clock. onMeasure sets the view size and derives the radius from the
 * width; onDraw moves the origin to the centre, then draws the rim, the ticks with hour numbers,
 * and the hands for the current time, and schedules the next draw a second later. A single lazily
 * created Paint is shared by all drawing steps, so colour, style and stroke set in one step carry
 * into the next unless changed.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CustomizeView extends View {

    private final float mHourPointWidth = 15;

    private final float mMinutePointWidth = 10;

    private final float mSecondPointWidth = 4;

    private final float mPointRange = 20;

    private final float mNumberSpace = 10;

    private final float mCircleWidth = 4;

    /**
     * Lengths in pixels of the hour ticks and of the other minute ticks, measured inward from the
     * rim.
     */
    private final int scaleMax = 50;

    private final int scaleMin = 25;

    private int mWidth, mHeight;

    /**
     * Starts at 300, which caps a wrap-content size at 600 pixels; onMeasure then replaces it.
     */
    private float radius = 300;

    private final Lazy<Paint> mPaintLazy = LazyKt.lazy(Paint::new);
    private Paint getMPaint(){
        return mPaintLazy.getValue();
    }

    private final Lazy<Rect> mRectLazy = LazyKt.lazy(Rect::new);
    private Rect getMRect(){
        return mRectLazy.getValue();
    }

    public CustomizeView(@NonNull Context context) {
        this(context, null);
    }

    public CustomizeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text settings for the hour numbers drawn in drawClockScale.
        getMPaint().setTextSize(35);
        getMPaint().setTypeface(Typeface.DEFAULT_BOLD);
        getMPaint().setAntiAlias(true);
    }

    private void drawClock(Canvas canvas) {
        getMPaint().setStrokeWidth(mCircleWidth);
        getMPaint().setColor(Color.BLACK);
        getMPaint().setStyle(Paint.Style.STROKE);
        canvas.drawCircle(0, 0, radius, getMPaint());
    }

    private void drawClockScale(Canvas canvas) {
        // Each pass turns the canvas a further 6 degrees, so after 60 passes it is back at a full
        // turn and the hand drawing starts unrotated; pass 60 lands at the top and gets number 12.
        for(int i = 1; i < 61; i++) {
            canvas.rotate(360 / 60, 0, 0);
            if(i % 5 == 0) {
                getMPaint().setStrokeWidth(4);
                canvas.drawLine(0, -radius, 0, -radius + scaleMax, getMPaint());
                canvas.save();
                getMPaint().setStrokeWidth(1);
                getMPaint().setStyle(Paint.Style.FILL);

                // Every fifth tick is an hour: i = 15 gives 3, drawn at 90 degrees.
                int number = i / 5;
                getMPaint().getTextBounds(String.valueOf(number), 0, String.valueOf(number).length(), getMRect());
                // Moves just past the inner end of the long tick, plus half the text height, so
                // the digit sits clear of the tick.
                canvas.translate(0, -radius + mNumberSpace + scaleMax + getMRect().height() / 2);
                // Undoes the turn gathered so far (for i = 15, -90 degrees) so the digit stands
                // upright.
                canvas.rotate(i * -360 / 60);
                canvas.drawText(String.valueOf(number), -getMRect().width() / 2f, getMRect().height() / 2f, getMPaint());
                // Drops the translate and counter-turn but keeps the tick rotation for the next
                // pass.
                canvas.restore();
            } else {
                getMPaint().setStrokeWidth(2);
                canvas.drawLine(0, -radius, 0, -radius + scaleMin, getMPaint());
            }
        }
    }

    private void drawPointer(Canvas canvas) {
        Calendar now = Calendar.getInstance();
        // HOUR runs 0 to 11, matching the 12-step dial.
        int hour = now.get(Calendar.HOUR);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        float minuteAngle = minute + second / 60f;
        // Fractions make the hands creep: at 3:30:00 the hour hand turns 3.5 * 30 = 105 degrees
        // and the minute hand 30 * 6 = 180.
        float hourAngle = hour + minute / 60f;
        // Whole seconds, so the second hand jumps 6 degrees at a time; 15 seconds gives 90.
        int secondAngle = 360 * second / 60;

        // 时
        canvas.save();
        canvas.rotate(hourAngle * 360 / 12, 0, 0);
        // Reaches half the radius above the centre and a short tail of radius / 6 below it.
        RectF HourRect = new RectF(- mHourPointWidth / 2, -radius / 2, mHourPointWidth / 2, radius / 6);
        getMPaint().setColor(Color.BLUE);
        // The STROKE style set here also applies to the minute and second hands.
        getMPaint().setStyle(Paint.Style.STROKE);
        getMPaint().setStrokeWidth(mHourPointWidth);
        canvas.drawRoundRect(HourRect, mPointRange, mPointRange, getMPaint());
        canvas.restore();

        // 分
        canvas.save();
        canvas.rotate(minuteAngle * 360 / 60, 0, 0);
        RectF MinuteRect = new RectF(- mMinutePointWidth / 2, -radius * 3.5f / 5, mMinutePointWidth / 2, radius / 6);
        getMPaint().setColor(Color.BLACK);
        getMPaint().setStrokeWidth(mMinutePointWidth);
        canvas.drawRoundRect(MinuteRect, mPointRange, mPointRange, getMPaint());
        canvas.restore();

        // 秒
        canvas.save();
        canvas.rotate(secondAngle, 0, 0);
        RectF secondRect = new RectF(- mSecondPointWidth / 2, -radius + 10, mSecondPointWidth / 2, radius / 6);
        getMPaint().setStrokeWidth(mSecondPointWidth);
        getMPaint().setColor(Color.RED);
        canvas.drawRoundRect(secondRect, mPointRange, mPointRange, getMPaint());
        canvas.restore();

        // Still red from the second hand, this fills a centre cap of radius 16 over the hand ends.
        getMPaint().setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, mSecondPointWidth * 4, getMPaint());
    }

    private void drawClockNumber(Canvas canvas, float x, float y) {

    }
    /**
     * AT_MOST gives the smaller of the diameter and the space offered (radius 300, offer 800 gives
     * 600); EXACTLY gives the size offered; any other mode leaves 0.
     */
    private int onMeasuredSpec(int i){
        int mode = MeasureSpec.getMode(i);
        int imageSpecSize = MeasureSpec.getSize(i);
        int finialSize = 0;
        switch (mode){
            case MeasureSpec.AT_MOST:
                finialSize = Math.min((int) (radius * 2), imageSpecSize);
                break;
            case MeasureSpec.EXACTLY:
                finialSize = imageSpecSize;

            break;
        }
        return finialSize;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // All drawing steps treat (0, 0) as the clock centre.
        canvas.translate(mWidth / 2, mHeight / 2);
        drawClock(canvas);
        drawClockScale(canvas);
        drawPointer(canvas);
        // Each draw requests the next one a second later, which keeps the hands moving.
        postInvalidateDelayed(1000);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = onMeasuredSpec(widthMeasureSpec) + (int) (mCircleWidth * 2);
        // Radius follows the width only, minus the stroke added above. With AT_MOST 800 and radius
        // 300: 600 + 8 = 608 wide, and radius (608 - 8) / 2 = 300. It is set before the height is
        // measured, so a wrap-content height takes the radius of this width.
        radius = (mWidth - mCircleWidth * 2) / 2;
        // Uses the radius just derived from the width.
        mHeight = onMeasuredSpec(heightMeasureSpec) + (int) (mCircleWidth * 2);
        setMeasuredDimension(mWidth, mHeight);
    }

}
