/*
 * Java-callable static wrappers over Kotlin's CharSequence helpers, which treat null as empty.
 */
package app.text

object StringUtils2 {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /**
     * Only a leading slash counts, so "a/b" gives false.
     */
    @JvmStatic
    fun isAbsolutePath(path: String): Boolean = path.startsWith("/")
}
