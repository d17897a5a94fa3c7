package app.startup.bridge

/** A kind-dispatch reply to the resumed-screen message (ScreenTrackingCallbacks); the app does not read the reply. */
class AdviceSection(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
