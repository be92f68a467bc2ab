/*
 * Request manager that narrows Glide's return types so that chained calls stay on GlideRequests
 * and CustomRequestBuilder. Glide's RequestManager builds asBitmap, asDrawable, asFile, asGif,
 * download and each load overload through as(). Overriding as() to create a CustomRequestBuilder
 * is therefore what makes each cast below hold, while the remaining overrides only cast what the
 * superclass returns. Options given to setRequestOptions are wrapped so that the stored ones are
 * CustomRequestOptions.
 */
package com.brivolia.support.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

import obrora.CustomRequestBuilder;
import obrora.CustomRequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, Context contextv) {
        super(glide, lifecycle, treeNode, contextv);
    }

    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        // The superclass returns this manager after registering the listener, so the cast to
        // GlideRequests holds.
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    public <ResourceType> CustomRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed builder starts here, tied to this manager's Glide instance and context.
        return new CustomRequestBuilder(this.glide, this, resourceClass, this.context);
    }

    public CustomRequestBuilder<Bitmap> asBitmap() {
        // Glide builds this as as(Bitmap.class) with bitmap decoding applied, so the result is a
        // CustomRequestBuilder.
        return (CustomRequestBuilder) super.asBitmap();
    }

    public CustomRequestBuilder<Drawable> asDrawable() {
        return (CustomRequestBuilder) super.asDrawable();
    }

    public CustomRequestBuilder<File> asFile() {
        return (CustomRequestBuilder) super.asFile();
    }

    public CustomRequestBuilder<GifDrawable> asGif() {
        return (CustomRequestBuilder) super.asGif();
    }

    public synchronized GlideRequests clearOnStop() {
        return (GlideRequests) super.clearOnStop();
    }

    public CustomRequestBuilder<File> download(Object model) {
        // Goes through downloadOnly and then load(model), so the File builder is also created by
        // as().
        return (CustomRequestBuilder) super.download(model);
    }

    public CustomRequestBuilder<File> downloadOnly() {
        return (CustomRequestBuilder) super.downloadOnly();
    }

    /**
     * Each load overload is asDrawable().load(...) in the superclass, so the model is set on a
     * CustomRequestBuilder of Drawable.
     */
    public CustomRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (CustomRequestBuilder) super.load(bitmap);
    }

    public CustomRequestBuilder<Drawable> load(Drawable drawable) {
        return (CustomRequestBuilder) super.load(drawable);
    }

    public CustomRequestBuilder<Drawable> load(Uri uri) {
        return (CustomRequestBuilder) super.load(uri);
    }

    public CustomRequestBuilder<Drawable> load(File file) {
        return (CustomRequestBuilder) super.load(file);
    }

    public CustomRequestBuilder<Drawable> load(Integer resourceId) {
        return (CustomRequestBuilder) super.load(resourceId);
    }

    public CustomRequestBuilder<Drawable> load(Object model) {
        return (CustomRequestBuilder) super.load(model);
    }

    public CustomRequestBuilder<Drawable> load(String string) {
        return (CustomRequestBuilder) super.load(string);
    }

    public CustomRequestBuilder<Drawable> load(URL url) {
        return (CustomRequestBuilder) super.load(url);
    }

    public CustomRequestBuilder<Drawable> load(byte[] model) {
        return (CustomRequestBuilder) super.load(model);
    }

    public void setRequestOptions(RequestOptions toSet) {
        // Options already of the custom type are stored as they are; any others are copied into a
        // fresh CustomRequestOptions through apply, so later builders start from the custom type.
        if (toSet instanceof CustomRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions((new CustomRequestOptions()).apply(toSet));
        }

    }

    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
        // Replaces the default options rather than merging them; the superclass passes them to
        // setRequestOptions above, so they get wrapped too.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }
}
