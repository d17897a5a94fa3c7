/*
 * Resolves a view's size from its layout params, falling back to its laid-out size, minus padding.
 * If either axis is not yet known, it registers a PreDrawListener and suspends until a pre-draw
 * pass finds both. Cancelling removes that listener through PreDrawContinuation.
 */
package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver<T : View> : SizeResolver {
    val view: T

    override suspend fun resolveSize(): Size? {
        // The suspended branch always resumes with a non-null Size.
        return getSize() ?: suspendCancellableCoroutine<Size> { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation(
                PreDrawContinuation(
                    this,
                    viewTreeObserver,
                    preDrawListener
                )
            )
        }
    }

    fun getSize(): Size? {
        val width = getWidth() ?: return null
        val height = getHeight() ?: return null
        return Size(width, height)
    }

    private fun getWidth(): Dimension? {
        val params = view.layoutParams
        // Missing layout params count as MATCH_PARENT, which the size check rejects as negative,
        // so the view's own width is used.
        val paramWidth = params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val viewWidth = view.width
        val padding =
            if (shouldSubtractPadding()) view.paddingLeft + view.paddingRight
            else 0
        return getDimension(paramWidth, viewWidth, padding)
    }

    private fun getHeight(): Dimension? {
        val params = view.layoutParams
        val paramHeight = params?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        val viewHeight = view.height
        val padding =
            if (shouldSubtractPadding()) view.paddingTop + view.paddingBottom
            else 0
        return getDimension(paramHeight, viewHeight, padding)
    }

    fun shouldSubtractPadding(): Boolean = true

    fun removePreDrawListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        // Calls on a dead ViewTreeObserver throw IllegalStateException, hence the alive check.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            // 原 observer 已失效时改用 view 当前的 observer
            val viewTreeObserver = view.viewTreeObserver
            viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    companion object {
        fun getDimension(paramSize: Int, viewSize: Int, padding: Int): Dimension? {
            return when {
                // With MATCH_PARENT (-1), a view width of 300 and padding of 32, -33 fails, so the
                // result is Pixels(268). An exact 200 gives Pixels(168), WRAP_CONTENT gives
                // Undefined, and the result is null when neither value is positive after padding.
                paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                paramSize - padding > 0 -> Dimension.Pixels(paramSize - padding)
                viewSize - padding > 0 -> Dimension.Pixels(viewSize - padding)
                else -> null
            }
        }
    }
}
