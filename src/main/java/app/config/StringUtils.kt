package app.config

object StringUtils {

    /** prefix + first + middle + second + suffix. */
    @JvmStatic
    fun concat(first: Int, prefix: String, middle: String, second: Int, suffix: String): String =
        prefix + first + middle + second + suffix

    @JvmStatic
    fun fromBytes(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

    /** Upper-cases the first letter of each space-separated word. */
    @JvmStatic
    fun capitalizeWords(text: String): String =
        text.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
}
