/*
 * Size resolver for one view, whose equality and hash depend only on that view.
 */
package app.size

import android.view.View

data class ViewTarget<T : View>(override val view: T) : ViewSizeResolver<T> {

    override fun shouldSubtractPadding() = true

    // 同时计入恒为 true 的 padding 标记
    override fun hashCode(): Int = view.hashCode() * 31 + true.hashCode()
}
