/*
 * describe tests the failure against known types in a fixed order and returns the first match.
 * Callers must handle the null it gives for anything else.
 */
package obrora;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns a request's failure into the text the user is shown; null when the failure is of no known kind.
 */
public final class ErrorMessageHelper {
    public static final ErrorMessageHelper INSTANCE = new ErrorMessageHelper();

    private ErrorMessageHelper() {
    }

    public String describe(Throwable throwable) {
        // Timeouts are tested before the IOException check, since SocketTimeoutException is an
        // IOException; moved later, they would get the general network text.
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后再试";
        }
        // Both are IOExceptions too, so this check must also stay above the general one.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        }
        if (throwable instanceof HttpException) {
            // The HTTP status goes into the text; for example, a 500 response ends the message
            // with （500）.
            return "服务器异常（" + ((HttpException) throwable).code() + "）";
        }
        if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            return "数据解析失败";
        }
        // Catches any remaining I/O failure not matched above.
        if (throwable instanceof IOException) {
            return "网络异常，请稍后再试";
        }
        return null;
    }
}
