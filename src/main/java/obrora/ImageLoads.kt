/*
 * Each extension calls the ImageLoadsKt function of the same name, with the receiver as its first
 * argument. The five GlideRequests loaders cast the result to CustomRequestBuilder, so callers can
 * keep chaining its typed options. loadBitmap160 instead accepts any RequestManager and returns a
 * plain RequestBuilder without a cast. A null url is passed on as it is.
 */
@file:JvmName("ImageLoads")

package obrora

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.brivolia.support.common.glide.GlideRequests
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

// The loaders of ImageLoadsKt as the extensions Kotlin callers import: a CDN URL gets the resize and webp query.

@Suppress("UNCHECKED_CAST")
fun GlideRequests.loadWebp720(url: String?): CustomRequestBuilder<Drawable> =
    ImageLoadsKt.loadWebp720(this, url) as CustomRequestBuilder<Drawable>

/**
 * The unchecked cast fixes only the type argument; a builder of another class would fail at run
 * time.
 */
@Suppress("UNCHECKED_CAST")
fun GlideRequests.loadWebp360(url: String?): CustomRequestBuilder<Drawable> =
    ImageLoadsKt.loadWebp360(this, url) as CustomRequestBuilder<Drawable>

@Suppress("UNCHECKED_CAST")
fun GlideRequests.loadWebp160(url: String?): CustomRequestBuilder<Drawable> =
    ImageLoadsKt.loadWebp160(this, url) as CustomRequestBuilder<Drawable>

@Suppress("UNCHECKED_CAST")
fun GlideRequests.loadWebpFormatted(url: String?): CustomRequestBuilder<Drawable> =
    ImageLoadsKt.loadWebpFormatted(this, url) as CustomRequestBuilder<Drawable>

/**
 * Ends in Bitmap rather than Drawable, for callers that need the decoded pixels.
 */
@Suppress("UNCHECKED_CAST")
fun GlideRequests.loadBitmap360(url: String?): CustomRequestBuilder<Bitmap> =
    ImageLoadsKt.loadBitmap360(this, url) as CustomRequestBuilder<Bitmap>

fun RequestManager.loadBitmap160(url: String?): RequestBuilder<Bitmap> = ImageLoadsKt.loadBitmap160(this, url)
