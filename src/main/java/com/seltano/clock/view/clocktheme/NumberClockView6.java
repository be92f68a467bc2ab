/*
 * Lays out hour and minute as four coloured tiles in one row centred in the view, sized from
 * whichever of width or height limits it first, with two dots in the gap after the second tile.
 * setCurrentTime() and setSupplementaryTime() only store strings and invalidate; all the measuring
 * happens in onDraw. Each tile is a vertical gradient rounded rect, a translucent highlight band
 * and a shadowed digit centred by font metrics. An optional line of week and second text goes
 * under the row.
 */
package com.seltano.clock.view.clocktheme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.seltano.clock.R;
import com.seltano.clock.bean.ClockTheme;

/**
 * 数字时钟 6 - 果冻挂饰
 * Each digit sits in its own jelly charm (a rounded, glossy tile in a colour of its own), with two
 * beads for the colon; the row takes at most 86% of the width.
 */
public final class NumberClockView6 extends BaseClockView implements NumberClockStrategy {
    /** Tile colours, top and bottom of the gradient, one pair per digit position. */
    private static final int[][] JELLY_COLORS = {
            {0xFFFF9EBB, 0xFFE8507E}, {0xFFFFD27A, 0xFFF29B2E}, {0xFF9BE7C4, 0xFF3DB886}, {0xFF9CC9FF, 0xFF4B8BE8}};
    /**
     * Dark ink shared by the colon beads, the digit shadow and the supplementary line.
     */
    private static final int INK_COLOR = 0xFF4A2B3F;
    private static final int GLOSS_COLOR = 0x66FFFFFF;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint tilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF tile = new RectF();

    /**
     * Defaults shown until setCurrentTime() is first called.
     */
    private String hour = "00";
    private String minute = "00";
    private String supplementaryText = "";
    private boolean showSupplementary;

    public NumberClockView6(Context context, ClockTheme theme) {
        super(context, theme, null, 0);
        glossPaint.setColor(GLOSS_COLOR);
        digitPaint.setColor(0xFFFFFFFF);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        digitPaint.setTypeface(Typeface.create("sans-serif-rounded", Typeface.BOLD));
        digitPaint.setShadowLayer(density * 2F, 0F, density * 1.5F, INK_COLOR);
        infoPaint.setColor(INK_COLOR);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTypeface(Typeface.create("sans-serif-rounded", Typeface.BOLD));
        setWillNotDraw(false);
        // The text shadow needs a software layer to show on every device.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setCurrentTime(String hour, String minute) {
        // Strings are taken as given. onDraw reads the first four characters of hour + minute, so
        // two-character parts fill the four tiles, and shorter text draws fewer tiles.
        this.hour = hour;
        this.minute = minute;
        invalidate();
    }

    @Override
    public void setSupplementaryTime(String second, String week, boolean showSupplementary) {
        // The resource string receives week first and second second. The text is rebuilt even when
        // showSupplementary is false.
        supplementaryText = getContext().getString(R.string.clock_week_second_format, week, second);
        this.showSupplementary = showSupplementary;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four tiles, a colon gap of half a tile and two gaps of a tenth of a tile within the hour
        // and the minute: 4 + 0.5 + 0.2 = 4.7 tile widths. On 1000x600: min(860 / 4.7, 252) = 183px.
        float tileWidth = Math.min(getWidth() * .86F / 4.7F, getHeight() * .42F);
        float tileHeight = tileWidth * 1.3F;
        float gap = tileWidth * .1F;
        // The left margin centres the whole 4.7-tile row: in the 1000x600 case, (1000 - 860) / 2 =
        // 70px.
        float x = (getWidth() - tileWidth * 4.7F) / 2F;
        // Height 183 * 1.3 = 238px, so the tiles start at (600 - 238) / 2 = 181px.
        float top = (getHeight() - tileHeight) / 2F;
        digitPaint.setTextSize(tileWidth * .9F);
        String digits = hour + minute;
        for (int i = 0; i < 4 && i < digits.length(); i++) {
            drawCharm(canvas, String.valueOf(digits.charAt(i)), x, top, tileWidth, tileHeight, JELLY_COLORS[i]);
            // After tile 1 the step is a tile plus half a tile for the colon; after the others it
            // is a tile plus a tenth. The step after tile 3 is never used.
            x += tileWidth + (i == 1 ? tileWidth * .5F : gap);
            if (i == 1) {
                // Two beads, centred in the colon gap.
                float cx = x - tileWidth * .25F;
                float r = tileWidth * .08F;
                // Clears the gradient the last drawCharm left on the shared Paint, or the beads
                // would draw with it.
                tilePaint.setShader(null);
                tilePaint.setColor(INK_COLOR);
                canvas.drawCircle(cx, top + tileHeight * .35F, r, tilePaint);
                canvas.drawCircle(cx, top + tileHeight * .65F, r, tilePaint);
            }
        }
        if (showSupplementary) {
            // Text size is 4% of the smaller side, and the line sits 36dp below the tiles.
            infoPaint.setTextSize(Math.min(getWidth(), getHeight()) * .04F);
            canvas.drawText(supplementaryText, getWidth() / 2F, top + tileHeight + density * 36F, infoPaint);
        }
    }

    private void drawCharm(Canvas canvas, String digit, float left, float top, float width, float height, int[] colors) {
        tile.set(left, top, left + width, top + height);
        float corner = width * .3F;
        // A new gradient is made for every tile on every draw, running from colors[0] at the tile
        // top to colors[1] at its bottom.
        tilePaint.setShader(new LinearGradient(0, top, 0, top + height, colors[0], colors[1], Shader.TileMode.CLAMP));
        canvas.drawRoundRect(tile, corner, corner, tilePaint);
        // The gloss: a soft band across the upper third.
        tile.set(left + width * .14F, top + height * .07F, left + width * .86F, top + height * .3F);
        canvas.drawRoundRect(tile, corner / 2F, corner / 2F, glossPaint);
        Paint.FontMetrics metrics = digitPaint.getFontMetrics();
        // ascent is negative, so taking half of ascent + descent from the centre line moves the
        // baseline down enough to centre the glyph box in the tile.
        canvas.drawText(digit, left + width / 2F, top + height / 2F - (metrics.ascent + metrics.descent) / 2F, digitPaint);
    }
}
