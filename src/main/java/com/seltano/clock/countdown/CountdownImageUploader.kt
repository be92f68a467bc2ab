package com.seltano.clock.countdown

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.bean.countdown.CountdownImagePurpose
import com.seltano.clock.bean.countdown.CountdownImageUploadResult
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import obrora.ApiClient
import obrora.AppContextProvider
import obrora.ResultObserver
import kotlinx.coroutines.Dispatchers

object CountdownImageUploader {

    const val TAG = "CountdownImageUploader"
    private const val MAX_SOURCE_BYTES = 25 * 1024 * 1024
    /**
     * Hard ceiling of 512 KiB enforced by uploadLocalImage, unlike softTargetBytes, which only
     * ends the compression loop early.
     */
    private const val MAX_UPLOAD_BYTES = 512 * 1024

    /**
     * maxEdge bounds the longer side in pixels, quality is the JPEG quality from 0 to 100, and
     * softTargetBytes ends the retries once the output fits.
     */
    data class CompressSpec(
        val maxEdge: Int,
        val quality: Int,
        val softTargetBytes: Int,
    )

    /**
     * deleteAfter marks a temporary file that the caller must delete when done with it.
     */
    data class PreparedFile(
        val file: File,
        val mime: String,
        val deleteAfter: Boolean,
    )

    /**
     * Backgrounds get a larger edge and target than covers; for example, COVER starts at 900 px
     * and quality 78, aiming at 46,080 bytes.
     */
    private fun specFor(purpose: CountdownImagePurpose): CompressSpec = when (purpose) {
        CountdownImagePurpose.COVER -> CompressSpec(900, 78, 45 * 1024)
        CountdownImagePurpose.BACKGROUND -> CompressSpec(1200, 80, 60 * 1024)
    }

    /**
     * Blank values, http(s) URLs (scheme matched case-insensitively) and android.resource URIs
     * (matched case-sensitively) need no upload; anything else, including paths and content URIs,
     * returns true.
     */
    fun needsCloudUpload(localUriOrPath: String?): Boolean {
        val v = localUriOrPath?.trim().orEmpty()
        if (v.isEmpty()) return false
        if (v.startsWith("http://", true) || v.startsWith("https://", true)) return false
        if (v.startsWith("android.resource://")) return false
        return true
    }

    /**
     * Up to 140 chars pass through unchanged; longer values keep the first 110 and the last 24
     * around "...", giving 137 chars.
     */
    fun logUrl(url: String?): String {
        val v = url?.trim().orEmpty()
        if (v.isEmpty()) return "<empty>"
        if (v.length <= 140) return v
        return v.take(110) + "..." + v.takeLast(24)
    }

    /**
     * Runs on the IO dispatcher and returns the server's http(s) URL, or null on any failure: no
     * context, failed preparation, a size outside 1 byte to 512 KiB, timeout, error response or
     * exception.
     */
    suspend fun uploadLocalImage(
        localUriOrPath: String,
        purpose: CountdownImagePurpose,
        cloudEventId: String? = null,
    ): String? = withContext(Dispatchers.IO) {
        val ctx = AppContextProvider.getContext() ?: return@withContext null
        val prepared = prepareUploadFile(ctx, localUriOrPath, purpose) ?: return@withContext null
        val fileSize = prepared.file.length()
        if (fileSize <= 0L || fileSize > MAX_UPLOAD_BYTES.toLong()) {
            Log.w(TAG, "skip upload size=$fileSize")
            if (prepared.deleteAfter) runCatching { prepared.file.delete() }
            return@withContext null
        }
        try {
            Log.i(TAG, "upload start purpose=${purpose.value} size=$fileSize mime=${prepared.mime}")
            // If hashing fails, this is null and the sha256 field is left out of the form.
            val sha256 = sha256Hex(prepared.file)
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file",
                    prepared.file.name,
                    prepared.file.asRequestBody(prepared.mime.toMediaTypeOrNull()),
                )
                .addFormDataPart("purpose", purpose.value)
                .apply {
                    if (cloudEventId != null && !cloudEventId.isBlank()) addFormDataPart("eventId", cloudEventId)
                    if (sha256 != null) addFormDataPart("sha256", sha256)
                }
                .build()
            val observable = ApiClient.request("https://api.clock.example/core/countdown/image/upload")
                .setMultipartBody(body)
                .asObservable()
            // A missing response within the timeout is reported as a failed result.
            val resp = withTimeoutOrNull(60000L) {
                // Bridges the callback observer to the coroutine; whichever of failed or success
                // fires resumes it with a RequestResult whose flag records which path was taken.
                suspendCancellableCoroutine<RequestResult<CountdownImageUploadResult>> { cont ->
                    observable.subscribe(object : ResultObserver<CountdownImageUploadResult>(
                        CountdownImageUploadResult::class.java,
                    ) {
                        override fun failed(result: CountdownImageUploadResult) {
                            Log.d("ListObjectObserver", "request fail code=${result.code},msg=${result.msg}")
                            cont.resume(RequestResult(false, result)) { }
                        }

                        override fun success(result: CountdownImageUploadResult) {
                            cont.resume(RequestResult(true, result)) { }
                        }
                    })
                    cont.invokeOnCancellation { }
                }
            } ?: RequestResult(false, CountdownImageUploadResult::class.java.newInstance().apply {
                code = -1
                msg = "\u8bf7\u6c42\u8d85\u65f6"
            })
            val url = resp.data.url?.trim()
            if (!resp.isSuccess || url.isNullOrBlank() || !(url.startsWith("http://") || url.startsWith("https://"))) {
                Log.w(TAG, "upload failed code=${resp.data.code} msg=${resp.data.msg}")
                return@withContext null
            }
            Log.i(TAG, "upload ok url=$url size=$fileSize")
            return@withContext url
        } catch (t: Throwable) {
            Log.w(TAG, "upload error: ${t.message}")
            return@withContext null
        } finally {
            // Runs after every exit from the try, so the temporary JPEG is removed whether the
            // upload succeeded, failed or threw.
            if (prepared.deleteAfter) runCatching { prepared.file.delete() }
        }
    }

    /**
     * Turns a bundled android.resource URI into a JPEG under persistDir so it can be handled like
     * a user image; any other non-blank input comes back unchanged, and any failure also returns
     * the original string.
     */
    fun materializeForUpload(
        context: Context,
        localUriOrPath: String?,
        purpose: CountdownImagePurpose,
        persistDir: File = File(context.filesDir, "countdown_backgrounds"),
    ): String? {
        val v = localUriOrPath?.trim().orEmpty()
        if (v.isEmpty()) return null
        if (!v.startsWith("android.resource://")) return v

        // The id is read from the last path segment, so only numeric forms work; a form ending in
        // a resource name gives null and is returned as is.
        val resId = v.substringAfterLast('/').toIntOrNull()
        if (resId == null || resId == 0) {
            Log.w(TAG, "materialize skip invalid resource uri=$v")
            return v
        }
        return try {
            val bitmap = BitmapFactory.decodeResource(context.resources, resId)
            if (bitmap == null) {
                Log.w(TAG, "materialize decodeResource failed resId=$resId")
                return v
            }
            val spec = specFor(purpose)
            val scaled = scaleToMaxEdge(bitmap, spec.maxEdge)
            // Recycle the original only when scaling made a new bitmap; scaleToMaxEdge returns the
            // same instance when it already fits.
            if (scaled !== bitmap) bitmap.recycle()
            persistDir.mkdirs()
            // The timestamp makes each call write a new file instead of overwriting an earlier
            // one.
            val out = File(persistDir, "${purpose.value}_builtin_${resId}_${System.currentTimeMillis()}.jpg")
            FileOutputStream(out).use { stream ->
                scaled.compress(Bitmap.CompressFormat.JPEG, spec.quality, stream)
            }
            scaled.recycle()
            Log.i(TAG, "materialize builtin resId=$resId purpose=${purpose.value} -> ${out.absolutePath} size=${out.length()}")
            out.absolutePath
        } catch (t: Throwable) {
            Log.w(TAG, "materialize builtin failed: ${t.message}")
            v
        }
    }

    /**
     * Same compression as the upload path, but the result is copied into persistDir under a
     * timestamped name and its absolute path returned; null if preparation or the copy fails.
     */
    fun compressLocalImage(
        context: Context,
        localUriOrPath: String,
        purpose: CountdownImagePurpose,
        persistDir: File,
    ): String? {
        val prepared = prepareUploadFile(context, localUriOrPath, purpose) ?: return null
        return try {
            persistDir.mkdirs()
            val out = File(persistDir, "${purpose.value}_${System.currentTimeMillis()}.jpg")
            prepared.file.copyTo(out, overwrite = true)
            Log.i(TAG, "local compress done purpose=${purpose.value} size=${out.length()} path=${out.absolutePath}")
            out.absolutePath
        } catch (t: Throwable) {
            Log.w(TAG, "persist compressed failed: ${t.message}")
            null
        } finally {
            if (prepared.deleteAfter) runCatching { prepared.file.delete() }
        }
    }

    /**
     * Classifies the input so that exactly one of uri and sourceFile is set, then keeps the
     * smallest encoding across up to four rounds.
     */
    private fun prepareUploadFile(
        context: Context,
        localUriOrPath: String,
        purpose: CountdownImagePurpose,
    ): PreparedFile? {
        val spec = specFor(purpose)
        val input = localUriOrPath.trim()
        val uri: Uri?
        val sourceFile: String?
        when {
            input.startsWith("content://") || input.startsWith("file://") -> {
                uri = Uri.parse(input)
                sourceFile = null
                if (input.startsWith("file://")) {
                    val raw = Uri.parse(input).path ?: return null
                    val f = File(raw)
                    // A missing file is not rejected here; decoding it fails later instead.
                    if (f.exists() && f.length() > MAX_SOURCE_BYTES) {
                        Log.w(TAG, "source too large: ${f.length()}")
                        return null
                    }
                }
            }
            input.startsWith("/") -> {
                val src = File(input)
                if (!src.exists() || !src.isFile) return null
                if (src.length() > MAX_SOURCE_BYTES) {
                    Log.w(TAG, "source too large: ${src.length()}")
                    return null
                }
                sourceFile = src.absolutePath
                uri = null
            }
            else -> {
                // Any other string with a URI scheme is handed to the content resolver; strings
                // without a scheme are rejected.
                uri = runCatching { Uri.parse(input) }.getOrNull()
                if (uri?.scheme == null) return null
                sourceFile = null
            }
        }

        var maxEdge = spec.maxEdge
        var quality = spec.quality
        var last: PreparedFile? = null
        // Re-encode with a smaller edge and lower quality until the soft target is met, keeping the smallest result.
        repeat(4) { attempt ->
            val out = encodeJpeg(context, sourceFile, uri, maxEdge, quality) ?: return@repeat
            Log.i(TAG, "compress round=$attempt purpose=${purpose.value} edge=$maxEdge q=$quality -> ${out.file.length()} bytes")
            // Reached only after a successful encode; a failed encode leaves this round early, so
            // the next round retries the same edge and quality.
            if (last == null || out.file.length() < last!!.file.length()) {
                if (last?.deleteAfter == true) runCatching { last!!.file.delete() }
                last = out
            } else {
                runCatching { out.file.delete() }
            }
            if (last!!.file.length() <= spec.softTargetBytes) return last
            // COVER schedule: rounds use edge 900, 810, 729, 720 (floored at 720 from 656) and
            // quality 78, 74, 70, 68 (floored at 68 from 66).
            maxEdge = (maxEdge * 0.9f).roundToInt().coerceAtLeast(720)
            quality = (quality - 4).coerceAtLeast(68)
        }
        // If no round met the soft target, the smallest file is returned even though it is larger;
        // null only if every encode failed.
        return last
    }

    private fun encodeJpeg(
        context: Context,
        sourceFile: String?,
        uri: Uri?,
        maxEdge: Int,
        quality: Int,
    ): PreparedFile? {
        // Output goes in the cache directory, named with a millisecond timestamp plus the edge and
        // quality.
        val out = File(context.cacheDir, "countdown_upload").apply { mkdirs() }
        val outFile = File(out, "up_${System.currentTimeMillis()}_${maxEdge}_$quality.jpg")
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // First pass reads only the dimensions and allocates no pixels.
            decodeBounds(context, sourceFile, uri, bounds)
            val srcW = bounds.outWidth
            val srcH = bounds.outHeight
            if (srcW <= 0 || srcH <= 0) {
                Log.w(TAG, "invalid image bounds")
                return null
            }

            // Coarse power-of-two downsampling during decode; exact scaling to maxEdge follows.
            val sampleSize = calcInSampleSize(srcW, srcH, maxEdge)
            val opts = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            val raw = decodeBitmap(context, sourceFile, uri, opts) ?: return null
            val bitmap = scaleToMaxEdge(raw, maxEdge)
            if (bitmap !== raw) raw.recycle()

            val ok = FileOutputStream(outFile).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            }
            bitmap.recycle()
            // compress returned false, so there is no usable JPEG.
            if (!ok) return null
            PreparedFile(outFile, "image/jpeg", true)
        } catch (t: Throwable) {
            Log.w(TAG, "encode failed: ${t.message}")
            runCatching { outFile.delete() }
            null
        }
    }

    // Power-of-two sample size that keeps the decoded long edge within twice the target.
    private fun calcInSampleSize(srcW: Int, srcH: Int, maxEdge: Int): Int {
        var sample = 1
        // Example: a 4000x3000 source with maxEdge 900 gives 4000 > 1800, then 2000 > 1800, then
        // 1000 stops, so sample is 4 and the ~1000 px decode is then scaled to 900.
        while (max(srcW, srcH) / sample > maxEdge * 2) sample *= 2
        return sample.coerceAtLeast(1)
    }

    /**
     * If the content stream cannot be opened, outWidth and outHeight stay at 0, which encodeJpeg
     * rejects as invalid bounds.
     */
    private fun decodeBounds(context: Context, sourceFile: String?, uri: Uri?, opts: BitmapFactory.Options) {
        when {
            sourceFile != null -> BitmapFactory.decodeFile(sourceFile, opts)
            uri != null -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
        }
    }

    /**
     * Same source selection as decodeBounds, but it returns pixels; a content URI is opened again
     * because the first stream was already consumed.
     */
    private fun decodeBitmap(
        context: Context,
        sourceFile: String?,
        uri: Uri?,
        opts: BitmapFactory.Options,
    ): Bitmap? = when {
        sourceFile != null -> BitmapFactory.decodeFile(sourceFile, opts)
        uri != null -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
        else -> null
    }

    /**
     * Keeps the aspect ratio: for example, 1000x750 with maxEdge 900 gives scale 0.9 and 900x675,
     * each side at least 1. Returns src itself when it already fits, which callers check by
     * identity.
     */
    private fun scaleToMaxEdge(src: Bitmap, maxEdge: Int): Bitmap {
        val w = src.width
        val h = src.height
        val edge = max(w, h)
        if (edge <= maxEdge) return src
        val scale = maxEdge.toFloat() / edge.toFloat()
        val ow = (w * scale).roundToInt().coerceAtLeast(1)
        val oh = (h * scale).roundToInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(src, ow, oh, true)
    }

    /**
     * Reads the file in 8 KiB chunks and returns 64 lowercase hex chars, or null on any error.
     */
    private fun sha256Hex(file: File): String? = runCatching {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val n = input.read(buffer)
                if (n <= 0) break
                digest.update(buffer, 0, n)
            }
        }
        digest.digest().joinToString("") { b -> "%02x".format(b) }
    }.getOrNull()
}
