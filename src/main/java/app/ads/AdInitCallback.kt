/*
 * A one-method callback, onComplete, with no arguments or result.
 */
package app.ads

interface AdInitCallback {
    fun onComplete()
}
