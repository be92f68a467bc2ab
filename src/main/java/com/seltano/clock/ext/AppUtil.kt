/*
 * Small helpers shared across the app: clipboard copy with a toast, hiding the keyboard, checking
 * whether contexts and fragments are still usable, looking up app-wide ViewModels, and turning
 * string Observables into suspend calls. Several helpers build on isValid(Context?), which treats
 * a finishing or destroyed Activity as unusable. The two request helpers subscribe a typed
 * observer, suspend until one of its callbacks resumes the coroutine or the timeout expires, and
 * return a result object either way. A timeout becomes a failed result with code -1 rather than an
 * exception.
 */
@file:JvmName("AppUtil")

package com.seltano.clock.ext

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.seltano.clock.MyApplication
import com.seltano.clock.bean.RequestListResult
import com.seltano.clock.bean.RequestResult
import com.seltano.clock.vm.ApplicationViewModel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import com.blankj.utilcode.util.KeyboardUtils
import obrora.ListObjectObserver
import obrora.ResultObserver

const val TAG_REQUEST_LIST = "Observable.requestListData"

const val TAG_REQUEST = "Observable.request"


/**
 * 将数据复制到剪切板，并显示提示
 *
 * @receiver 要获取 context 的 view
 * @param text 要复制的文本内容
 * @param toastText 要提示的文本内容
 */
fun View?.copyText(text: String, toastText: String? = "已经复制到粘贴板") {
    // Does nothing when the view, its context or the clipboard service is null, and then shows no
    // toast either.
    this?.context?.let {
        (it.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let { clipboard ->
            val clip = ClipData.newPlainText("text", text)
            clipboard.setPrimaryClip(clip)
            // Passing null as toastText copies the text without showing any message.
            if (toastText != null) {
                ToastUtils.showShort(toastText)
            }
        }
    }
}

/**
 * 隐藏键盘（如果正在显示）
 */
fun dismissKeyBoardIfShowing(activity: Activity?) {
    // Returns early when the activity is null, finishing or destroyed.
    val validContext = activity.getValidContext() ?: return
    if (KeyboardUtils.isSoftInputVisible(validContext)) {
        KeyboardUtils.hideSoftInput(validContext)
    }
}

/**
 * 检查是否有效，无效为 null，有效返回 T
 */
fun <T : Context?> T?.getValidContext(): T? {
    return if (isValid(this)) this else null
}

/**
 * 检查是否有效，无效为 null，有效返回 Activity
 */
fun Fragment?.getValidActivity(): Activity? {
    return this?.activity.getValidContext()
}

/**
 * 检测是否有效
 */
fun isValid(context: Context?): Boolean {
    // Null is never valid, an Activity is valid only while neither finishing nor destroyed, and
    // any other context is always valid.
    if (context == null) {
        return false
    }
    if (context is Activity) {
        return !context.isFinishing && !context.isDestroyed
    }
    return true
}

/**
 * 结束
 */
fun finish(context: Context?) {
    // Skips activities already finishing, so a repeat call does not call finish() again.
    if (context is Activity && !context.isFinishing) {
        context.finish()
    }
}

/**
 * Thirty seconds in milliseconds, and the default wait for both request helpers.
 */
const val REQUEST_TIMEOUT = 30_000L

/**
 * 检查是否有效，无效为 false，有效返回 true
 */

fun Context?.isAvailable(): Boolean {
    if (this == null) return false
    // Unlike isValid, an Activity that is finishing but not yet destroyed still counts as
    // available here.
    return when (this) {
        is Application -> true
        is FragmentActivity -> !this.isDestroyed
        is Activity -> !this.isDestroyed
        else -> true
    }
}

/**
 * 检查是否有效，无效为 false，有效返回 true
 */
fun Fragment?.isValid(): Boolean {
    // The fragment must be added, not detached, and its context must pass isValid, so a fragment
    // whose activity is finishing fails.
    return this != null && this.isAdded && !this.isDetached && isValid(this.context)
}

/**
 * 为 true 时返回 true，否则返回 null
 */
fun Boolean?.getTakeIfTrue(): Boolean? {
    // Both false and null map to null, which lets callers chain with ?.let or ?: on a true flag
    // only.
    return if (this == true) true else null
}

fun toastForDebug(msg: String) {
}

/**
 * 获取整个 App 的指定 ViewModel
 */
inline fun <reified T : ViewModel> getAppViewModel(viewModel: Class<T>): T {
    return MyApplication.instance.getViewModel<T>(viewModel)
}


/**
 * 获取整个 App 的 ApplicationViewModel
 */
fun getAppViewModel(): ApplicationViewModel {
    return MyApplication.instance.getViewModel(ApplicationViewModel::class.java)
}

/**
 * Initialises without synchronisation, so the lazy value should only be read from one thread.
 */
fun <T> lazyS(initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> LifecycleOwner.observe(
    liveData: LiveData<T>,
    block: (T) -> Unit
) {
    // The observer is bound to this owner's lifecycle, so LiveData stops calling block once the
    // owner is destroyed.
    liveData.observe(this) {
        block(it)
    }
}

/**
 * 询问
 */
suspend inline fun <reified T : BaseBean> Observable<String>.requestListData(
    showToast: Boolean = false
): RequestListResult<T> {
    // Evaluates to null when neither callback resumes before REQUEST_TIMEOUT.
    val result = withTimeoutOrNull(REQUEST_TIMEOUT) {
        // Suspends until the observer's failed or success callback resumes it with a result.
        suspendCancellableCoroutine<RequestListResult<T>> {
            this@requestListData
                .subscribe(object : ListObjectObserver<T>(T::class.java) {
                    override fun failed(datum: MutableList<T>?, status: Int, msg: String) {
                        Log.d("ListObjectObserver", "request fail code=$status,msg=${msg}")
                        // The failure keeps any list the observer passed, along with its status
                        // code and message.
                        val failure = RequestListResult(false, datum)
                        failure.msg = msg
                        failure.code = status
                        it.resume(failure) {}
                    }

                    override fun success(datum: MutableList<T>, msg: String) {
                        it.resume(RequestListResult(true, datum)) {}
                    }
                })
            // Cancellation, including the timeout, is only logged here.
            it.invokeOnCancellation {
                Log.d("ListObjectObserver", "request cancel")
            }
        }
    }
    if (result != null) {
        // The toast uses the server message from the failed result.
        if (!result.isSuccess) {
            if (showToast) ToastUtils.showShort(result.msg)
        }
        return result
    }
    if (showToast) ToastUtils.showShort("请求超时")
    // Timeout result: isSuccess false, data null, code -1.
    val baseBean = RequestListResult<T>(false, null)
    baseBean.msg = "请求超时"
    baseBean.code = -1
    return baseBean
}

/**
 * 询问
 */
suspend inline fun <reified T : BaseBean> Observable<String>.request(
    showToast: Boolean = false,
    timeout: Long = REQUEST_TIMEOUT
): RequestResult<T> {
    // Unlike requestListData, the caller can choose the timeout.
    val result = withTimeoutOrNull(timeout) {
        suspendCancellableCoroutine<RequestResult<T>> {
            this@request
                .subscribe(object : ResultObserver<T>(T::class.java) {
                    override fun success(bean: T) {
                        it.resume(RequestResult(true, bean)) {}
                    }

                    // On failure the bean itself holds the code and msg shown later in the toast.
                    override fun failed(bean: T) {
                        Log.d("ListObjectObserver", "request fail code=${bean.code},msg=${bean.msg}")
                        it.resume(RequestResult(false, bean)) {}
                    }
                })
            it.invokeOnCancellation {
                Log.d("ListObjectObserver", "request cancel")
            }
        }
    }
    if (result != null) {
        if (!result.isSuccess && showToast) {
            ToastUtils.showShort(result.data.msg)
        }
        return result
    }
    if (showToast) ToastUtils.showShort("请求超时")
    // No response bean exists after a timeout, so one is created by reflection, which requires T
    // to have a public no-argument constructor.
    val baseBean = T::class.java.newInstance()
    baseBean.code = -1
    baseBean.msg = "请求超时"
    return RequestResult(false, baseBean)
}

/**
 * 栈顶Activity
 */
fun topActivity(): Activity? {
    val topActivity = ActivityUtils.getTopActivity()
    // Treats a top activity that is finishing or destroyed the same as having none.
    return if (topActivity == null || topActivity.isFinishing || topActivity.isDestroyed) null
    else topActivity
}
