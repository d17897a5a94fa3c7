/*
 * Holds one signal string, exposed to Java as a public field.
 */
package app.signal

class SignalHolder(signalString: String) {

    @JvmField
    val signalString: String

    init {
        this.signalString = signalString
    }

}
