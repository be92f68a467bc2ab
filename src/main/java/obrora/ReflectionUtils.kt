/*
 * Two stateless helpers: classForName turns any loading failure into null, and findOccurrences
 * matches part literally.
 */
package obrora

/**
 * The look-ups BaseDialog makes on the class names of stack frames.
 */
object ReflectionUtils {
    /** The class of this name, or null when it can't be loaded. */
    fun classForName(name: String): Class<*>? = try {
        // Class.forName also runs the class's static initializer, and an error thrown there is
        // caught too because the catch takes any Throwable.
        Class.forName(name)
    } catch (e: Throwable) {
        null
    }

    /** Where [part] stands in [text], in order; null for a null text. */
    fun findOccurrences(text: String?, part: String): List<IntRange>? =
        text?.let { Regex(Regex.escape(part)).findAll(it).map { match -> match.range }.toList() }
}
