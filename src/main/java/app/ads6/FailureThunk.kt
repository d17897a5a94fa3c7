package app.ads6

/** The reply to SplashFragmentA's "not shown" message on the splash ad channel; the app does not read it. */
class FailureThunk : () -> Unit {
    override fun invoke() {}
}
