/*
 * Each override calls Glide's own method and casts the result back to this class, so a chain of
 * options keeps the narrower type. The casts rely on the superclass returning an object of this
 * runtime class. Only the overloads shown here are narrowed; any other option method returns a
 * plain RequestBuilder.
 */
package obrora;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;

import android.graphics.Bitmap;

/**
 * The RequestBuilder that GlideRequests hands out: the options its callers chain keep this type.
 */
public class CustomRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Same four arguments as Glide's builder; transcodeClass is the type the load ends in, such as
     * Drawable or Bitmap.
     */
    public CustomRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                                @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> load(String string) {
        // Only the String model is narrowed; loading a Uri, a file or a resource id goes through
        // the superclass and loses this type.
        return (CustomRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Adds to the request's listeners; the listener is told when the load succeeds or fails.
        return (CustomRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // A drawable resource shown while the load runs.
        return (CustomRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // A drawable resource shown when the load fails.
        return (CustomRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> override(int width, int height) {
        // Decodes at this size in pixels instead of the target view's size; for example, 360 and
        // 360.
        return (CustomRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // Skips the transformation for resource types it cannot apply to, where transform would
        // fail instead.
        return (CustomRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (CustomRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final CustomRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // @SafeVarargs requires the method to be final; several transformations are applied in the
        // order given.
        return (CustomRequestBuilder<TranscodeType>) super.transform(transformations);
    }
}
