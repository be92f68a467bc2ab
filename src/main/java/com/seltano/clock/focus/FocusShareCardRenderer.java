/*
 * Draws a fixed 1080×1440 achievement card for a prepared focus share, saves it as a PNG in the
 * app's files directory and returns a FileProvider content URI for it. shareText builds the
 * matching caption from the same achievement. render paints the layers in order: background, card,
 * header, achievement block, three metrics, then footer, so later draws cover earlier ones. The
 * helpers set text size and color on a shared Paint right before each draw. This means every call
 * passes its size and color explicitly instead of relying on what the paint held before.
 */
package com.seltano.clock.focus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.seltano.clock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obrora.ArgChecks;
import kotlin.io.CloseableKt;
import obrora.DimensionUtils;
import obrora.StringUtils;

public final class FocusShareCardRenderer {
    /**
     * Card height in pixels; the card rectangle's bottom edge at 1376 is this height minus the
     * 64px inset.
     */
    private static final int HEIGHT = 1440;
    public static final FocusShareCardRenderer INSTANCE = new FocusShareCardRenderer();
    private static final int WIDTH = 1080;

    private FocusShareCardRenderer() {
    }

    // Shrinks the text size proportionally when the text would exceed maxWidth.
    private final void drawFittedText(Canvas canvas, Paint paint, String text, float x, float y, float maxTextSize, float maxWidth, int color) {
        // The size must be set before measureText, because the measurement uses the paint's
        // current size.
        paint.setTextSize(maxTextSize);
        float measured = paint.measureText(text);
        // Width scales linearly with size. Example: at 164px a text measuring 1000px against an
        // 820px limit is drawn at 164*820/1000 ≈ 134.5px.
        drawText(canvas, paint, text, x, y, measured > maxWidth ? (maxTextSize * maxWidth) / measured : maxTextSize, color);
    }

    /**
     * Draws one metric column: the value at baseline 918 and its label 48px lower at 966; callers
     * space the three columns 276px apart.
     */
    private final void drawMetric(Canvas canvas, Paint valuePaint, Paint labelPaint, String value, String label, float x) {
        drawText(canvas, valuePaint, value, x, 918.0f, 38.0f, -1);
        drawText(canvas, labelPaint, label, x, 966.0f, 24.0f, Color.rgb(154, 171, 196));
    }

    /**
     * The size and color stay set on the paint afterwards, which is why every draw in this class
     * passes both again.
     */
    private final void drawText(Canvas canvas, Paint paint, String text, float x, float y, float textSize, int color) {
        paint.setTextSize(textSize);
        paint.setColor(color);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Whole minutes are truncated. For example, 3725 s gives 62 minutes and so "1时2分", while 3600
     * s gives "1小时". Under an hour the minutes are raised to at least 1, so 30 s, zero or negative
     * input gives "1分钟".
     */
    private final String formatDuration(int seconds) {
        int minutes = seconds / 60;
        if (minutes >= 60) {
            int hours = minutes / 60;
            int remainMinutes = minutes % 60;
            if (remainMinutes == 0) {
                return hours + "小时";
            }
            return hours + "时" + remainMinutes + "分";
        }
        return DimensionUtils.coerceAtLeast(minutes, 1) + "分钟";
    }

    /**
     * Negative input is clamped to 0 first. For example, 125 s gives "2分5秒", and minutes never
     * roll into hours, so 3700 s gives "61分40秒".
     */
    private final String formatMinutesAndSeconds(int seconds) {
        int safeSeconds = DimensionUtils.coerceAtLeast(seconds, 0);
        int minutes = safeSeconds / 60;
        int remain = safeSeconds % 60;
        return minutes + "分" + remain + "秒";
    }

    public final Uri render(Context context, PreparedFocusShare share) throws IOException {
        ArgChecks.checkParam(context, "context");
        ArgChecks.checkParam(share, "share");
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        ArgChecks.checkExpr(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(12, 21, 39));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The same paint is recolored between the two decorative
        // circles, which partly fall outside the bitmap.
        Paint rp = new Paint(1);
        rp.setColor(Color.rgb(29, 92, 99));
        canvas.drawCircle(910.0f, 170.0f, 250.0f, rp);
        rp.setColor(Color.rgb(25, 43, 76));
        canvas.drawCircle(70.0f, 1300.0f, 300.0f, rp);
        Paint cardPaint = new Paint(1);
        cardPaint.setColor(Color.rgb(21, 32, 53));
        // The card is inset 64px from every edge: 1080-64=1016 and 1440-64=1376.
        canvas.drawRoundRect(new RectF(64.0f, 64.0f, 1016.0f, 1376.0f), 52.0f, 52.0f, cardPaint);
        Paint normalPaint = new Paint(1);
        // Style 0 is Typeface.NORMAL and style 1 is Typeface.BOLD.
        normalPaint.setTypeface(Typeface.create("sans-serif", 0));
        Paint boldPaint = new Paint(1);
        boldPaint.setTypeface(Typeface.create("sans-serif", 1));
        drawText(canvas, boldPaint, "嘀嗒时钟", 116.0f, 154.0f, 34.0f, -1);
        // The printed date is the moment of rendering, not the session's own start or end.
        String formattedDate = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date());
        ArgChecks.checkExpr(formattedDate, "format(...)");
        drawText(canvas, normalPaint, formattedDate, 820.0f, 154.0f, 26.0f, Color.rgb(154, 171, 196));
        FocusShareAchievement achievement = share.getSnapshot().getAchievement();
        drawText(canvas, normalPaint, achievement.getTitle(), 116.0f, 380.0f, 40.0f, Color.rgb(177, 193, 217));
        // SESSION achievements show their display text, shrunk to fit 820px. Other types show the
        // numeric value padded to two digits (7 becomes "07") at a fixed 204px, with the unit
        // placed to its right at x 570.
        if (ArgChecks.areEqual(achievement.getType(), "SESSION")) {
            drawFittedText(canvas, boldPaint, achievement.getDisplayText(), 110.0f, 620.0f, 164.0f, 820.0f, -1);
        } else {
            drawText(canvas, boldPaint, StringUtils.padStart(String.valueOf(achievement.getValue()), 2, '0'), 110.0f, 620.0f, 204.0f, -1);
            drawText(canvas, boldPaint, achievement.getUnit(), 570.0f, 606.0f, 46.0f, Color.rgb(94, 226, 190));
        }
        drawText(canvas, normalPaint, achievement.getQuote(), 116.0f, 722.0f, 32.0f, Color.rgb(205, 215, 231));
        Paint linePaint = new Paint(1);
        linePaint.setColor(Color.rgb(53, 69, 93));
        canvas.drawRect(116.0f, 806.0f, 964.0f, 808.0f, linePaint);
        // The three metrics are today's total, the streak in days and the all-time total, in
        // columns at x 116, 392 and 668.
        drawMetric(canvas, boldPaint, normalPaint, formatMinutesAndSeconds(share.getSnapshot().getTodayDurationSeconds()), "今日累计", 116.0f);
        drawMetric(canvas, boldPaint, normalPaint, share.getSnapshot().getStreakDays() + "天", "连续专注", 392.0f);
        drawMetric(canvas, boldPaint, normalPaint, formatDuration(share.getSnapshot().getTotalDurationSeconds()), "累计专注", 668.0f);
        // decodeResource can return null, so the icon is drawn and later recycled only when
        // decoding succeeded.
        Bitmap appIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app_logo);
        if (appIcon != null) {
            canvas.drawBitmap(appIcon, null, new RectF(116.0f, 1138.0f, 210.0f, 1232.0f), null);
        }
        drawText(canvas, boldPaint, "每一次专注，都值得被看见", 238.0f, 1188.0f, 28.0f, -1);
        drawText(canvas, normalPaint, "专注于当下，持续前进", 238.0f, 1233.0f, 24.0f, Color.rgb(154, 171, 196));
        drawText(canvas, normalPaint, "本地专注记录", 788.0f, 1208.0f, 24.0f, Color.rgb(154, 171, 196));
        File outputDir = new File(context.getFilesDir(), "focus_share");
        // The result of mkdirs is ignored; if the directory is still missing, the FileOutputStream
        // constructor throws an IOException. Naming the file by shareId means rendering the same
        // share again overwrites its image.
        outputDir.mkdirs();
        File outputFile = new File(outputDir, share.getShareId() + ".png");
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        // On failure the stream is closed with the original throwable attached, and that throwable
        // then propagates. On success the stream is closed once, below.
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(fileOutputStream, th);
            }
        }
        CloseableKt.closeFinally(fileOutputStream, null);
        bitmap.recycle();
        if (appIcon != null) {
            appIcon.recycle();
        }
        // The authority must match a FileProvider declared for the app, and focus_share must lie
        // within its configured paths; otherwise getUriForFile throws IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(context, "com.seltano.didaclock.fileprovider", outputFile);
        ArgChecks.checkExpr(uriForFile, "getUriForFile(...)");
        return uriForFile;
    }

    public final String shareText(PreparedFocusShare share) {
        ArgChecks.checkParam(share, "share");
        FocusShareAchievement achievement = share.getSnapshot().getAchievement();
        // The title and display text are joined with no separator; only the quote is preceded by a
        // full stop.
        return achievement.getTitle() + achievement.getDisplayText() + "。" + achievement.getQuote();
    }
}
