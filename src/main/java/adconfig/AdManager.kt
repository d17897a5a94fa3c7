package adconfig

/** The reply to the splash ad channel call that StartupPlugin makes for the language guide ad; the app does not read the reply. */
class AdManager : () -> Unit {
    override fun invoke() {}
}
