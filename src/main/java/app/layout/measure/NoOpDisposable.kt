/*
 * Implements Disposable with a dispose call that has no effect.
 */
package app.layout.measure

class NoOpDisposable : Disposable {
    override fun dispose() {
        // No-op
    }
}
