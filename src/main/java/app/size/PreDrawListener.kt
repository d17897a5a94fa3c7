/*
 * Waits through pre-draw passes until the view's size is known, then unregisters itself and
 * resumes the waiting coroutine with that size.
 */
package app.size

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.getSize() ?: return true
        resolver.removePreDrawListener(observer, this)
        // Guards against a second resume, which would throw.
        if (!resumed) {
            resumed = true
            continuation.resume(size)
        }
        return true
    }
}
