package app.ads2

/** Whether a full-screen ad (interstitial, rewarded, app open) is on screen now. */
object AdState {
    @Volatile
    @JvmField
    var isAdShowing: Boolean = false
}
