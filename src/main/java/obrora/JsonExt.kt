/*
 * Both extensions hand on to JsonUtils and so share its Gson instance.
 */
package obrora

/** This JSON text as one object of the given class (JsonUtils.fromJson). */
fun <T> String.fromJson(type: Class<T>): T = JsonUtils.fromJson(this, type)

fun Any.toJson(): String = JsonUtils.toJson(this)
