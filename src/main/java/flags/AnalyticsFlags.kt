package flags

/** Switches for optional analytics events; the extra paid-ad event is off unless set. */
object AnalyticsFlags {
    @JvmField
    var extraEventEnabled: Boolean = false
}
