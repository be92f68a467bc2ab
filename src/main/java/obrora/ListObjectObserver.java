/*
 * Parses a JSON response string into a typed list and hands it to the success or failed callbacks
 * that subclasses implement. Only array data reaches success, and only when BaseBean judges the
 * code a success; request errors and parse errors both reach failed with code -1 and null data.
 */
package obrora;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class ListObjectObserver<T> extends BaseObserver {


    public ListObjectObserver(Type type) {
        super(type);
    }

    @Override
    public void onError(Throwable throwable) {
        ArgChecks.checkNotNullParameter(throwable, "e");
        LogUtils.e("BaseObserver", "--onError->" + throwable);

        // A null description falls back to a fixed generic message.
        String hint = ErrorMessageHelper.INSTANCE.describe(throwable);
        if (hint == null) {
            hint = "请求失败，请稍后再试";
        }

        failed(null, -1, hint);
    }

    @Override
    public void processData(String t) {
        ArgChecks.checkNotNullParameter(t, "t");
        super.processData(t);
        try {
            JSONObject json = new JSONObject(t);
            String msg = "";
            if (json.has("msg")) {
                msg = json.get("msg").toString();
            } else if (json.has("message")) {
                msg = json.get("message").toString();
            }
            // A missing or non-integer code throws and ends in the catch with code -1.
            int code = json.getInt("code");
            // Without data, "{}" is parsed; being an object, it leads to failed with null data.
            Object dateObject = "{}";
            if (json.has("data")) {
                if (json.get("data") != null) {
                    dateObject = json.get("data");
                }
            }
            Object value = new JSONTokener(dateObject.toString()).nextValue();

            final Type type = getResponseType();
            if (value instanceof JSONArray) {
                List<T> data;
                // An empty array skips deserialization: "data":[] gives an empty list, passed to
                // success when the code counts as success.
                if (((JSONArray) value).length() == 0) {
                    data = new ArrayList<>();
                } else {
                    data = JsonUtils2.fromJson(dateObject.toString(), JsonUtils2.listTypeOf(type));
                }
                if (BaseBean.Companion.isSuccess(code)) {
                    ArgChecks.checkNotNull(data);
                    success(data, msg);
                } else {
                    failed(data, code, msg);
                }
            } else {
                failed(null, code, msg);
            }
        } catch (Exception e) {
            Log.d("ListObjectObserver", "ListObjectObserver onNext msg: " + e.getMessage());
            e.printStackTrace();
            LogUtils.e(UnitValue.instance);
            failed(null, -1, "请求失败，请稍后再试");
        }
    }

    public abstract void success(List<T> data, String msg);

    public abstract void failed(List<T> data, int code, String msg);
}
