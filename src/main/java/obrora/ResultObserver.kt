package obrora

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Reads one response into a T: code and msg (or message) from the top level, T's other fields from the top level
 * and, when data is an object, from data. Code 0 or 1 goes to success, any other code to failed; a failed request
 * or an unreadable body goes to failed with code -1. BaseObserver has already dropped a body with code 2003.
 */
abstract class ResultObserver<T : BaseBean>(private val cls: Class<out T>) : BaseObserver(cls) {
    abstract fun success(result: T)

    abstract fun failed(result: T)

    override fun processData(text: String) {
        val bean = try {
            val body = JsonParser.parseString(text).asJsonObject
            val data = body.get("data")
            if (data != null && data.isJsonObject) {
                data.asJsonObject.entrySet().forEach { (key, value) -> if (key !in ENVELOPE) body.add(key, value) }
            }
            Gson().fromJson(body, cls)
        } catch (e: Exception) {
            failed(failure(ErrorMessageHelper.INSTANCE.describe(e) ?: FAILED))
            return
        }
        if (bean.successful()) success(bean) else failed(bean)
    }

    override fun onError(e: Throwable) {
        failed(failure(ErrorMessageHelper.INSTANCE.describe(e) ?: FAILED))
    }

    protected fun failure(message: String = FAILED): T = cls.newInstance().apply {
        code = -1
        msg = message
    }

    private companion object {
        val ENVELOPE = setOf("code", "msg", "message")
        const val FAILED = "请求失败，请稍后再试"
    }
}
