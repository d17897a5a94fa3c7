/*
 * A singleton zero-argument function that returns false on every call.
 */
package app.geometry

object FalseProvider : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
