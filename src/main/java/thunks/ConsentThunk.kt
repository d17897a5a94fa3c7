package thunks

/** A kind-dispatch reply to a splash ad channel message (SplashFragmentA); the app does not read the reply. */
class ConsentThunk(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
