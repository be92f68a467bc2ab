/*
 * One Gson instance with default settings serves every call; Gson can be shared between threads.
 * obj2Json and encode are aliases of toJson, convert is an alias of fromJson, and parseList and
 * decode are aliases of fromJsonList.
 */
package obrora;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The app's JSON facade over Gson. fromJson and convert read one object; fromJsonList, parseList and decode read
 * a JSON array into a list of the given element class.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        // A null value becomes the text "null", and fields holding null are left out, as Gson does
        // by default.
        return GSON.toJson(value);
    }

    public static String obj2Json(Object value) {
        return toJson(value);
    }

    public static String encode(Object value) {
        return toJson(value);
    }

    /** Null for a null or empty text; Gson's exception for a malformed one. */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        // For generic targets, such as the type of a TypeToken for Map<String, List<Item>>.
        return GSON.fromJson(json, type);
    }

    public static <T> T convert(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /** Null for a null or empty text; Gson's exception for a malformed one or one that is no array. */
    public static <T> List<T> fromJsonList(String json, Class<T> elementType) {
        // getParameterized builds List<elementType> at run time, so Gson creates elements of that
        // class; with the raw List class, the elements would become maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, elementType).getType());
    }

    public static <T> List<T> parseList(String json, Class<T> elementType) {
        return fromJsonList(json, elementType);
    }

    public static <T> List<T> decode(String json, Class<T> elementType) {
        return fromJsonList(json, elementType);
    }
}
