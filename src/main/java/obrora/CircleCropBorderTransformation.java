/*
 * Glide transformation that crops the source to its centered square, fills a circle with it, and
 * strokes a border circle on top. outWidth and outHeight are ignored, so the output side is always
 * the shorter side of the source. The id string feeds updateDiskCacheKey, equals and hashCode
 * alike.
 */
package obrora;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropBorderTransformation extends BitmapTransformation {
    public final String id;
    public Paint mBorderPaint;
    public float mBorderWidth;

    public CircleCropBorderTransformation(float borderWidth, int borderColor) {
        // The key, equals and hashCode depend on the class name, the border width and the border
        // color.
        this.id = getClass().getName() + "." + borderWidth + "." + borderColor;
        this.mBorderWidth = borderWidth;
        this.mBorderPaint = new Paint();
        this.mBorderPaint.setColor(borderColor);
        this.mBorderPaint.setStyle(Paint.Style.STROKE);
        this.mBorderPaint.setAntiAlias(true);
        this.mBorderPaint.setStrokeWidth(borderWidth);
        this.mBorderPaint.setDither(true);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    public final Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        int cropMinValue = Math.min(source.getWidth(), source.getHeight());
        // For example, a 300x200 source gives a side of 200 and offsets (50, 0), which picks the
        // middle 200x200 square.
        Bitmap clippedBmp = Bitmap.createBitmap(source, (source.getWidth() - cropMinValue) / 2, (source.getHeight() - cropMinValue) / 2, cropMinValue, cropMinValue);
        Bitmap result = pool.get(cropMinValue, cropMinValue, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader's origin matches the canvas origin, so the circle is filled with the cropped
        // image, pixel for pixel.
        paint.setShader(new BitmapShader(clippedBmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float circleRadius = cropMinValue / 2.0f;
        canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);
        // A stroke is centered on its path, so the border radius is reduced by half the width. For
        // example, radius 100 and width 8 draw at 96, and the stroke covers 92 to 100, inside the
        // bitmap.
        canvas.drawCircle(circleRadius, circleRadius, circleRadius - (this.mBorderWidth / 2.0f), this.mBorderPaint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The id bytes go into the digest, so a change of width or color yields a different disk
        // cache key.
        messageDigest.update(this.id.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when their border settings match, consistent with the id hash.
        return o instanceof CircleCropBorderTransformation
                && this.id.equals(((CircleCropBorderTransformation) o).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
