package app.base2

/** App-wide switches that the base activities read. */
object GlobalAccess {
    /**
     * Whether the ad-supported screens also follow the notification permission (AdsBaseActivity
     * reports a newly granted one); on unless turned off.
     */
    @JvmField
    var adsEnabled: Boolean = true
}
