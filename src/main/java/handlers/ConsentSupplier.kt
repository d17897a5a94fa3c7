package handlers

/** A kind-dispatch reply to SplashFragmentB's consent message on the splash ad channel; the app does not read the reply. */
class ConsentSupplier(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
