package thunks

/** A kind-dispatch reply to a splash ad channel message (SplashFragmentA); the app does not read the reply. */
class ShownThunk(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
