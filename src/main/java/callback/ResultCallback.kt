package callback

/** A kind-dispatch reply to the splash ad channel call that UiActionTask (kind 2) makes; the app does not read the reply. */
class ResultCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
