/*
 * OAuth result helpers. dpToPx converts dp with TypedValue, where unit 1 is COMPLEX_UNIT_DIP. The
 * result methods put a JSON object with the code, and a message if one is given, into the string
 * extra extra_oauth_result_json.
 */
package obrora;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OAuthIntentUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public static Intent createResultIntent(int result) {
        return createResultIntentWithMessage(result, "");
    }

    public static Intent createResultIntentWithMessage(int result, String message) {
        Intent activityResult = new Intent();
        JSONObject jResult = new JSONObject();
        try {
            jResult.put("code", result);
            // An empty message, as passed by createResultIntent, leaves out msg; for example,
            // result 0 yields {"code":0}.
            if (!TextUtils.isEmpty(message)) {
                jResult.put("msg", message);
            }
        } catch (JSONException ex) {
            // A JSON error is only logged, and the intent still carries the JSON built so far.
            com.blankj.utilcode.util.LogUtils.e(ex);
        }
        activityResult.putExtra("extra_oauth_result_json", jResult.toString());
        return activityResult;
    }
}
