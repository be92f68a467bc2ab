/*
 * Every method hands on to JsonUtils or TypeToken, and nothing here keeps state.
 */
package obrora;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The Gson helpers that take a reflective Type, for the list observers; the rest stands in JsonUtils.
 */
public final class JsonUtils2 {
    private JsonUtils2() {
    }

    public static String toJson(Object value) {
        return JsonUtils.toJson(value);
    }

    public static <T> T fromJson(String json, Type type) {
        return JsonUtils.fromJson(json, type);
    }

    /** List&lt;elementType&gt;, e.g. for Gson to read a JSON array of that type. */
    public static Type listTypeOf(Type elementType) {
        // For example, listTypeOf(String.class) gives List<String>; elementType may itself be a
        // parameterized type, giving nested lists.
        return TypeToken.getParameterized(List.class, elementType).getType();
    }
}
