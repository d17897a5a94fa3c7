package app.chat

/** Joins a message prefix and a value into one log or error text. */
object StringFormatter {
    @JvmStatic
    fun format(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
