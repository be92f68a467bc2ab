/*
 * Extension functions for Android views that set HTML text, strip strings from EditText input,
 * grey out drawables and views, wrap TextWatcher callbacks, and load images into ImageViews
 * through the project's Glide wrapper. Every image loader first calls isActivityDestroyed, which
 * walks the ContextWrapper chain of the view's context to its Activity, and returns without
 * loading if that activity is destroyed. The loaders then build a request with one of the obrora
 * loaders, add a placeholder and error drawable when the resource id is positive, and apply crop,
 * rounding or circle transformations (often through glideRequest) before calling into on the view.
 * The avatar helpers choose between the drawable and bitmap circle loaders.
 */
package com.seltano.clock.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.seltano.clock.R
import obrora.CircleCropBorderTransformation
import obrora.CustomRequestBuilder
import obrora.GlideWith
import obrora.dpToPx
import obrora.loadBitmap160
import obrora.loadBitmap360
import obrora.loadWebp160
import obrora.loadWebp360
import obrora.loadWebp720
import obrora.loadWebpFormatted

fun TextView?.htmlText(text: String?) {
    // A null view or null text makes this a no-op, so the existing text is kept rather than
    // cleared.
    if (this == null || text == null) return
    val res = try {
        Html.fromHtml(text)
    } catch (e: Exception) {
        // If HTML parsing throws, the raw markup string is shown as plain text instead.
        e.printStackTrace()
        text
    }
    this.text = res
}

/**
 * EditText 设置文本过滤器
 *
 */
fun EditText.filterSpecialCharacters(vararg targets: String) {
    // With no targets, the existing filters are left untouched and nothing is added.
    if (targets.isEmpty()) return
    var inputFilters: MutableList<InputFilter> = ArrayList()
    // Existing filters (for example a max-length filter) are copied first, so the new filters are
    // added after them instead of replacing them.
    inputFilters.addAll(filters)
    for (filter in targets) {
        // String.replace with a String argument is a literal match, not a regex: with targets "#"
        // and "@", typing "a#b@" goes through both filters in turn and becomes "ab". The filter
        // ignores the start and end range and returns the whole source with the target removed.
        val filterRegex = InputFilter { source, _, _, _, _, _ ->
            source.toString().replace(filter, "")
        }
        inputFilters.add(filterRegex)
    }
    setFilters(
        inputFilters
            .toTypedArray()
    )
}

private fun findActivity(context: Context): Activity? {
    // Recurses through ContextWrapper.baseContext until it reaches an Activity. It returns null
    // for contexts that are not wrappers, such as an Application context at the end of the chain.
    if (context is Activity) return context
    if (context is ContextWrapper) return findActivity(context.baseContext)

    return null
}

/**
 * Reports false when no Activity can be found, so loads from non-Activity contexts still go ahead.
 */
fun isActivityDestroyed(context: Context) = findActivity(context)?.isDestroyed ?: false


/**
 * 灰色
 */
fun Drawable?.gray() {
    // Mutating first gives this drawable its own state, so the filter does not spread to other
    // drawables loaded from the same resource.
    this?.mutate()
    val colorMatrix = ColorMatrix()
    // A saturation of 0 maps every colour to its grey level.
    colorMatrix.setSaturation(0f)
    val colorFilter = ColorMatrixColorFilter(colorMatrix)
    this?.colorFilter = colorFilter
}

/**
 * Saturation 0 gives full grey and 1 leaves colours unchanged. The filter is applied through the
 * paint of a hardware layer, so the view and all its children draw through it.
 */
fun View?.setGray(saturation: Float) {
    if (this == null) return
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    colorMatrix.setSaturation(saturation)
    val colorFilter = ColorMatrixColorFilter(colorMatrix)
    paint.setColorFilter(colorFilter)
    // The layer type stays hardware after this call; calling again with 1f keeps the layer but
    // removes the colour shift.
    setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

/**
 * Wraps up to three optional lambdas in a single TextWatcher; callbacks left null are skipped.
 * Each call adds one more watcher, and nothing here removes it.
 */
fun EditText.addTextChangedListener(
    beforeTextChanged: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? = null,
    onTextChanged: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
    afterTextChanged: ((s: Editable?) -> Unit)? = null,
) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChanged?.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged?.invoke(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged?.invoke(s)
        }
    })
}

fun ImageView.loadLocal(@DrawableRes drawableId: Int, vararg transformation: Transformation<Bitmap>) {
    // Skips the load when the hosting Activity is already destroyed.
    if (isActivityDestroyed(context)) return
    GlideWith.get(context)
        .load(drawableId)
        .transform(*transformation)
        .into(this)
}

/**
 * Applies the given bitmap transformations to the builder in one transform call and returns the
 * resulting request, so callers pass them in the order they should run.
 */
private fun glideRequest(
    requestBuilder: CustomRequestBuilder<Drawable>,
    vararg transform: Transformation<Bitmap>
): CustomRequestBuilder<Drawable> {
    var request = requestBuilder
    transform.forEach {
        request = request.optionalTransform(it)
    }
    return requestBuilder.transform(*transform)
}

fun ImageView.loadUrlAndResize(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    width: Int = 0,
    height: Int = 0
) {
    if (isActivityDestroyed(context)) return
    // loadWebpFormatted builds the request from the URL; the placeholder is used both while
    // loading and on failure.
    var request = GlideWith.get(context).loadWebpFormatted(url)
    if (placeholder > 0) {
        request = request.placeholder(placeholder)
            .error(placeholder)
    }
    // The size override needs both sides positive: width 200 with height 0 loads at the normal
    // size.
    if (width > 0 && height > 0) {
        request = request.override(width, height)
    }
    request.into(this)
}

fun ImageView.load(url: String?, round: Int = 0) {
    // A positive radius centre-crops first and then rounds the corners, so the corners are cut on
    // the final cropped frame.
    if (round > 0) {
        loadUrl(
            url,
            CenterCrop(),
            RoundedCorners(round)
        )
    } else {
        loadUrl(url)
    }
}

/**
 * Only a positive placeholder id adds placeholder and error drawables. A positive round applies
 * centre crop plus rounded corners of that many pixels.
 */
fun ImageView.loadUrl(url: String?, @DrawableRes placeholder: Int = 0, round: Int = 0) {
    if (isActivityDestroyed(context)) return
    val requestBuilder = GlideWith.get(context).loadWebpFormatted(url)
    var request: RequestBuilder<Drawable>
    request = if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    } else {
        requestBuilder
    }
    // Rounding goes through glideRequest with CenterCrop before RoundedCorners.
    request = if (round > 0) {
        glideRequest(requestBuilder, CenterCrop(), RoundedCorners(round))
    } else {
        request
    }
    request.into(this)
}

/**
 * Same as the plain rounded loadUrl, but the listener is attached first, so it receives the load
 * result or failure for the request.
 */
fun ImageView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    round: Int = 0,
    listener: RequestListener<Drawable?>?
) {
    if (isActivityDestroyed(context)) return
    val requestBuilder = GlideWith.get(context).loadWebpFormatted(url).addListener(listener)
    var request: RequestBuilder<Drawable>
    request = if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    } else {
        requestBuilder
    }
    request = if (round > 0) {
        glideRequest(requestBuilder, CenterCrop(), RoundedCorners(round))
    } else {
        request
    }
    request.into(this)
}

fun ImageView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    vararg transformation: Transformation<Bitmap>
) {
    if (isActivityDestroyed(context)) return
    // Placeholder and error drawables are added only for a positive id; the transformations are
    // then applied through glideRequest in the order given.
    var request = GlideWith.get(context).loadWebpFormatted(url)
    if (placeholder > 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    glideRequest(request, *transformation).into(this)
}

fun ImageView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    listener: RequestListener<Drawable?>?,
    vararg transformation: Transformation<Bitmap>
) {
    if (isActivityDestroyed(context)) return
    // The listener is added before the placeholder and transformations, on the same request chain.
    var request = GlideWith.get(context).loadWebpFormatted(url).addListener(listener)
    if (placeholder > 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    glideRequest(request, *transformation).into(this)
}

fun ImageView.loadUrl(url: String?, vararg transformation: Transformation<Bitmap>) {
    // Delegates with placeholder 0, so no placeholder or error drawable is set.
    loadUrl(url, 0, *transformation)
}

fun ImageView.loadSmallUrl(url: String?, placeholder: Int = 0, round: Int = 0) {
    if (isActivityDestroyed(context)) return
    // Same placeholder and rounding flow as loadUrl, but the request comes from loadWebp160.
    val requestBuilder = GlideWith.get(context).loadWebp160(url)
    var request: RequestBuilder<Drawable>
    request = if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    } else {
        requestBuilder
    }
    request = if (round > 0) {
        glideRequest(requestBuilder, CenterCrop(), RoundedCorners(round))
    } else {
        request
    }
    request.into(this)
}

fun ImageView.loadNormalUrl(url: String?, vararg transformation: Transformation<Bitmap>) {
    // Delegates with placeholder 0 to the vararg overload below.
    loadNormalUrl(url, 0, *transformation)
}

fun ImageView.loadNormalUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    round: Int = 0,
    listener: RequestListener<Drawable?>?
) {
    if (isActivityDestroyed(context)) return
    // Uses the loadWebp360 loader with the listener attached; the placeholder and rounding rules
    // match loadUrl.
    val requestBuilder = GlideWith.get(context).loadWebp360(url).addListener(listener)
    var request: RequestBuilder<Drawable>
    request = if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    } else {
        requestBuilder
    }
    request = if (round > 0) {
        glideRequest(requestBuilder, CenterCrop(), RoundedCorners(round))
    } else {
        request
    }
    request.into(this)
}

fun ImageView.loadNormalUrl(url: String?, @DrawableRes placeholder: Int, vararg transformation: Transformation<Bitmap>) {
    if (isActivityDestroyed(context)) return
    // The placeholder parameter has no default here, unlike in the other overloads.
    var request = GlideWith.get(context).loadWebp360(url)
    if (placeholder > 0) {
        request = request.placeholder(placeholder).error(placeholder)
    }
    glideRequest(request, *transformation).into(this)
}

fun ImageView.loadBigUrl(url: String?, @DrawableRes placeholder: Int = 0, round: Int = 0) {
    if (isActivityDestroyed(context)) return
    // Same flow as loadSmallUrl, using the loadWebp720 loader.
    val requestBuilder = GlideWith.get(context).loadWebp720(url)
    var request: RequestBuilder<Drawable>
    request = if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    } else {
        requestBuilder
    }
    request = if (round > 0) {
        glideRequest(requestBuilder, CenterCrop(), RoundedCorners(round))
    } else {
        request
    }
    request.into(this)
}

fun ImageView.loadCircle(
    url: String?,
    @Px borderSize: Float = 0f,
    @ColorInt borderColor: Int = 0
) {
    if (isActivityDestroyed(context)) return
    // Plain load with no placeholder. borderSize is passed to the border transformation as given,
    // while the small and normal circle loaders convert it with dpToPx.
    val requestBuilder = GlideWith.get(context).load(url)
    val request = if (borderSize > 0) {
        // The border transformation runs before CircleCrop here; the other circle loaders crop
        // first and then draw the border.
        requestBuilder.transform(CircleCropBorderTransformation(borderSize, borderColor), CircleCrop())
    } else {
        requestBuilder.transform(CircleCrop())
    }
    request.into(this)
}

fun ImageView.loadSmallCircle(
    url: String?,
    @Px borderSize: Float = 0f,
    @ColorInt borderColor: Int = 0,
    @DrawableRes placeholder: Int = R.mipmap.icon_login
) {
    if (isActivityDestroyed(context)) return
    val requestBuilder = GlideWith.get(context).loadWebp160(url)
    // The default placeholder is R.mipmap.icon_login, so callers get the login icon unless they
    // pass 0 or a negative id.
    if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    }
    // With a positive border, the image is circle-cropped and then a ring is drawn with the border
    // width converted by dpToPx. Otherwise it is only circle-cropped.
    val request = if (borderSize > 0) {
        glideRequest(
            requestBuilder,
            CircleCrop(),
            CircleCropBorderTransformation(
                borderSize.dpToPx(), borderColor
            )
        )
    } else {
        glideRequest(requestBuilder, CircleCrop())
    }
    request.into(this)
}

fun ImageView.loadSmallCircleAsBitmap(
    url: String?,
    @Px borderSize: Float = 0f,
    @ColorInt borderColor: Int = 0,
    @DrawableRes placeholder: Int = R.mipmap.icon_login
) {
    if (isActivityDestroyed(context)) return
    // Same as loadSmallCircle, but it uses the loadBitmap160 loader and calls transform directly
    // instead of glideRequest.
    val requestBuilder = GlideWith.get(context).loadBitmap160(url)
    if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    }
    val request = if (borderSize > 0) {
        requestBuilder.transform(
            CircleCrop(),
            CircleCropBorderTransformation(
                borderSize.dpToPx(), borderColor
            )
        )
    } else {
        requestBuilder.transform(CircleCrop())
    }
    request.into(this)
}

/**
 * Avatar defaults: a 0.5 border in the light grey #e6e6e6 and the login icon as placeholder.
 * asBitmap picks the bitmap loader over the drawable one.
 */
fun ImageView.loadSmallCircleAvatar(
    url: String?,
    @Px borderSize: Float = 0.5f,
    @ColorInt borderColor: Int = Color.parseColor("#e6e6e6"),
    @DrawableRes placeholder: Int = R.mipmap.icon_login,
    asBitmap: Boolean = false
) {
    // The destroyed check is repeated in the delegate, so it is harmless if the state is checked
    // twice.
    if (isActivityDestroyed(context)) return
    if (asBitmap) {
        loadSmallCircleAsBitmap(url, borderSize, borderColor, placeholder)
    } else {
        loadSmallCircle(url, borderSize, borderColor, placeholder)
    }
}

fun ImageView.loadNormalCircle(
    url: String?,
    @Px borderSize: Float = 0f,
    @ColorInt borderColor: Int = 0,
    @DrawableRes placeholder: Int = R.mipmap.icon_login
) {
    if (isActivityDestroyed(context)) return
    // Same flow as loadSmallCircle, using the loadWebp360 loader.
    val requestBuilder = GlideWith.get(context).loadWebp360(url)
    if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    }
    val request = if (borderSize > 0) {
        glideRequest(
            requestBuilder,
            CircleCrop(),
            CircleCropBorderTransformation(
                borderSize.dpToPx(), borderColor
            )
        )
    } else {
        glideRequest(requestBuilder, CircleCrop())
    }
    request.into(this)
}

fun ImageView.loadNormalCircleAsBitmap(
    url: String?,
    @Px borderSize: Float = 0f,
    @ColorInt borderColor: Int = 0,
    @DrawableRes placeholder: Int = R.mipmap.icon_login
) {
    if (isActivityDestroyed(context)) return
    // Bitmap version of loadNormalCircle, using loadBitmap360 and calling transform directly.
    val requestBuilder = GlideWith.get(context).loadBitmap360(url)
    if (placeholder > 0) {
        requestBuilder.placeholder(placeholder).error(placeholder)
    }
    val request = if (borderSize > 0) {
        requestBuilder.transform(
            CircleCrop(),
            CircleCropBorderTransformation(
                borderSize.dpToPx(), borderColor
            )
        )
    } else {
        requestBuilder.transform(CircleCrop())
    }
    request.into(this)
}

fun ImageView.loadNormalCircleAvatar(
    url: String?,
    @Px borderSize: Float = 0.5f,
    @ColorInt borderColor: Int = Color.parseColor("#e6e6e6"),
    @DrawableRes placeholder: Int = R.mipmap.icon_login,
    asBitmap: Boolean = false
) {
    // Same defaults and asBitmap choice as loadSmallCircleAvatar, using the 360 loaders.
    if (isActivityDestroyed(context)) return
    if (asBitmap) {
        loadNormalCircleAsBitmap(url, borderSize, borderColor, placeholder)
    } else {
        loadNormalCircle(url, borderSize, borderColor, placeholder)
    }
}

/**
 * The default of -1 means no placeholder; only a positive id adds placeholder and error drawables.
 */
fun ImageView.loadSmall(url: String?, @DrawableRes placeholder: Int = -1) {
    if (isActivityDestroyed(context)) return
    val request = GlideWith.get(context)
        .loadWebp160(url)
    var requestBuilder: RequestBuilder<Drawable> = request
    if (placeholder > 0) {
        requestBuilder = request.placeholder(placeholder).error(placeholder)
    }
    requestBuilder.into(this)
}

/**
 * Runs preBack once, just before the view's next draw, when layout sizes are known. crossinline is
 * needed because the lambda is called from inside an anonymous listener object.
 */
inline fun View.addOnNextPreDrawListener(
    crossinline preBack: () -> Unit
) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself before calling back, so it fires only once even if
            // preBack triggers another layout pass.
            viewTreeObserver.removeOnPreDrawListener(this)
            preBack()
            return false // 返回false表示取消本次绘制
        }
    })
}
