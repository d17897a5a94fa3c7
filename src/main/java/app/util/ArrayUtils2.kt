package app.util

object ArrayUtils2 {
    /** The reply list of a channel call that succeeded with [value]. */
    @JvmStatic
    fun listOfValue(value: Any?): List<Any?> = listOf(value)
}
