package app.util

/** A kind-dispatch reply to the language guide card's shown (kind 2) and not-shown (kind 4) messages on the splash ad channel; the app does not read the reply. */
class ConsentHandler(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
