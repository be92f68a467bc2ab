/*
 * Gson deserializer that turns JSON into an HttpResult2 by choosing its code, message and data. An
 * object with a "code" field takes that code and its "message" directly. An object carrying
 * "access_token" is rebuilt as an AccessToken under "result" with code 200, and any other object
 * gets code -1. The "result" field is parsed into the target's first type argument only when the
 * code is 200 or 0, and non-object JSON yields an empty HttpResult2.
 */
package com.brivolia.support.cloudtalking.frame.robohttp.result;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import obrora.AccessToken;
import obrora.HttpResult2;

/**
 * 定制HttpResult反序列化
 */
public class ResultJsonDeser implements JsonDeserializer<HttpResult2> {

    @Override
    public HttpResult2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        int code;
        String message;
        HttpResult2 result = new HttpResult2();
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();

            if (jsonObject.has("code")) {
                code = jsonObject.get("code").getAsInt();
                message = jsonObject.get("message").getAsString();
            } else {
                code = -1;
                message = "";
                Gson gson = new Gson();

                if (jsonObject.has("access_token")) {
                    String token = jsonObject.get("access_token").getAsString();
                    int expiresIn = jsonObject.get("expires_in").getAsInt();
                    AccessToken accessToken = new AccessToken();
                    accessToken.setAccessToken(token);
                    accessToken.setExpiresIn(expiresIn);
                    String json_token = gson.toJson(accessToken);
                    jsonObject.add("result", new JsonParser().parse(json_token));
                    code = 200;
                } else {
                    // Without a token the whole object is copied under its own "result" key, but
                    // the code stays -1, so no data is parsed.
                    jsonObject.add("result", new JsonParser().parse(gson.toJson(jsonObject)));
                }
            }

            result.setMessage(message);
            result.setCode(code);

            //服务器返回的是标准JSON串，只有在code，msg标识成功的情况下才解析result
            if (code == 200 || code == 0) {


                // typeOfT must be parameterized; for example, HttpResult2<User> gives User as the
                // data type.
                Type divingDataType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];

                Object data= context.deserialize(jsonObject.get("result"), divingDataType);

                result.setData(data);
            }

        }
        return result;
    }

}
