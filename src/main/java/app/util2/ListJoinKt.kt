/*
 * Joins elements with a separator, converting each through toCharSequence when given, else
 * appending CharSequence, Char or toString text.
 */
package app.util2

fun <T> List<T>.joinToString2(
    separator: String = ", ",
    toCharSequence: ((t: T) -> CharSequence)? = null
): String {
    val buffer = StringBuilder()
    buffer.append("")
    var count = 0
    for (element in this) {
        // The separator goes before every element but the first, so [a, b] gives "a, b".
        if (++count > 1) buffer.append(separator)
        when {
            toCharSequence != null -> buffer.append(toCharSequence(element))
            // StringBuilder appends a null element as the text null.
            element == null || element is CharSequence ->
                buffer.append(element as CharSequence?)
            element is Char -> buffer.append(element)
            else -> buffer.append(element.toString())
        }
    }
    buffer.append("")
    return buffer.toString()
}

fun throwUnsupported(message: String): Nothing = throw UnsupportedOperationException(message)
