/*
 * Shows load-state drawables in the wrapped ImageView. Any animated drawable runs only while the
 * observed lifecycle is started. onStart and onStop set started before updateAnimation applies it.
 */
package app.session.base

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.session.SessionSource

class ImageViewTarget(val imageView: ImageView) : ViewTarget<ImageView>, SessionSource, DefaultLifecycleObserver {

    /**
     * 标识所属生命周期是否处于启动状态
     */
    var started: Boolean = false

    override val view: ImageView
        get() = imageView

    override fun onLoadStarted(drawable: Drawable) {
        setDrawable(drawable)
    }

    override fun onLoadCleared(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        setDrawable(drawable)
    }

    /**
     * Targets that wrap the same ImageView are equal. hashCode uses the view's hash so that it
     * agrees with this.
     */
    override fun equals(other: Any?): Boolean = this === other || other is ImageViewTarget && imageView == other.imageView

    override fun hashCode(): Int = imageView.hashCode()

    fun setDrawable(drawable: Drawable?) {
        val previous = imageView.drawable
        // Stops the outgoing animation before it is replaced.
        if (previous is Animatable) previous.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    /**
     * 根据[started]启动或停止动画
     */
    fun updateAnimation() {
        val drawable = imageView.drawable
        if (drawable is Animatable) {
            if (started) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }
}
