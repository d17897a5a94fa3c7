package applog

/**
 * The ids of the chat reply to restore when the AI chat opens: the reply's id ([traceStart]), the
 * chat's id ([traceId]) and the end mark ([traceEnd]). The chat screen reads them once and sets
 * them back to 0.
 */
object AppLog {
    @JvmStatic
    var traceStart = 0L

    @JvmStatic
    var traceEnd = 0L

    @JvmStatic
    var traceId = 0L
}
