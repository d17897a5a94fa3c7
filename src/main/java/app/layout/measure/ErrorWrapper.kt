package app.layout.measure

object ErrorWrapper {
    /** The reply list of a channel call that failed: the error's class, message and stack trace. */
    @JvmStatic
    fun wrapError(error: Throwable): List<Any?> =
        listOf(error.javaClass.simpleName, error.toString(), android.util.Log.getStackTraceString(error))
}
