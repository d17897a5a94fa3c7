package app.rate

/** Whether the in-app review was shown in the current review flow (then the store is not opened). */
object RateState {
    @JvmStatic
    var isShown = false
}
