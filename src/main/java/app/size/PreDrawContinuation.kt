/*
 * Cancellation handler that unregisters the pre-draw listener whatever the cause, so a cancelled
 * size request leaves no listener behind.
 */
package app.size

import android.view.ViewTreeObserver

internal class PreDrawContinuation(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val listener: PreDrawListener,
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        resolver.removePreDrawListener(observer, listener)
    }
}
