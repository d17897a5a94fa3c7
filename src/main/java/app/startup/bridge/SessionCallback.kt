package app.startup.bridge

/** A session that the Dart side reports on by action name: with a value or with none. */
interface SessionCallback {
    fun onValue()
    fun onEmptyValue()
}
