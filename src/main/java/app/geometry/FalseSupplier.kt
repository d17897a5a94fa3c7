/*
 * A singleton zero-argument function whose invoke always returns false.
 */
package app.geometry

object FalseSupplier : Function0<Boolean> { override operator fun invoke(): Boolean = false }
