/*
 * All reads and writes go to whatever SPUtils.getInstance() returns at the time of the call. put
 * picks the typed writer from the value's runtime type, and each typed getter takes a default for
 * a missing key.
 */
package obrora

import com.blankj.utilcode.util.SPUtils

/**
 * The app's key-value store, blankj's SPUtils over one SharedPreferences file. Callers reach it as
 * PrefsStore.x(), PrefsStore.INSTANCE.x() and PrefsStore.instance.x(). A value is stored under its
 * own type, so the getter of that type reads it back; other objects are stored as their JSON.
 */
object PrefsStore {
    @JvmField
    val instance = this

    /**
     * Looked up on every access rather than kept in a field.
     */
    private val prefs: SPUtils
        get() = SPUtils.getInstance()

    @JvmStatic
    fun put(key: String, value: Any?) {
        // Each branch matches one exact type, so a Double, Short, Byte or collection falls to
        // putObject: put("k", 2.5) stores a JSON string that only getString or getObject reads
        // back.
        when (value) {
            // Null removes the key, so every getter afterwards returns its default.
            null -> remove(key)
            is String -> prefs.put(key, value)
            is Boolean -> prefs.put(key, value)
            is Int -> prefs.put(key, value)
            is Long -> prefs.put(key, value)
            is Float -> prefs.put(key, value)
            else -> putObject(key, value)
        }
    }

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.put(key, value)

    /**
     * setString is another name for putString.
     */
    @JvmStatic
    fun setString(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.put(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.put(key, value)

    @JvmStatic
    fun putFloat(key: String, value: Float) = prefs.put(key, value)

    @JvmStatic
    fun putObject(key: String, value: Any?) = prefs.put(key, JsonUtils.toJson(value))

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    @JvmStatic
    fun getFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    /** The object that putObject stored, or null when the key is unset. */
    @JvmStatic
    fun <T> getObject(key: String, type: Class<T>): T? = JsonUtils.fromJson(prefs.getString(key, null), type)

    @JvmStatic
    fun remove(key: String) = prefs.remove(key)
}
