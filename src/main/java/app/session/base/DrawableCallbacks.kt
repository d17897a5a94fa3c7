/*
 * Load-state callbacks with empty defaults; implementers override only those they need.
 */
package app.session.base

import android.graphics.drawable.Drawable

interface DrawableCallbacks {

    fun onLoadStarted(drawable: Drawable) {}

    fun onLoadCleared(drawable: Drawable?) {}

    fun onLoadFailed(drawable: Drawable?) {}
}
