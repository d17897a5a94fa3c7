package splash

/** The splash's open-app ad: true while it is still to be shown after the splash. */
object SplashState {
    @JvmField
    var adPending: Boolean = false
}
