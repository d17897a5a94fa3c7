/*
 * Wraps a target and an integer kind as a one-argument function: kind 0 opens the history screen,
 * kind 1 builds a TextureView for the given context, and any other kind presses back on the
 * target-range screen.
 */
package app.ui.actions

import android.content.Context
import android.view.TextureView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.animation.SurfaceTextureCallback
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryWithTrackerActivity
import com.android.module.bs.ui.EditTargetRangeActivity

// Runs the action selected by kind against target.
class ViewFactoryDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val self = target
    return when (kind) {
        0 -> {
            val it = input as AppCompatTextView
            HistoryActivity.start(self as HistoryWithTrackerActivity, true)
            Unit
        }
        1 -> {
            val it = input as Context
            TextureView(it).apply {
                // The target is cast unchecked to a two-argument function for the callback; this
                // branch returns the configured view, the others Unit.
                this.surfaceTextureListener = SurfaceTextureCallback(self as (Any?, Any?) -> Unit, this)
            }
        }
        else -> {
            val it = input as AppCompatImageView
            (self as EditTargetRangeActivity).onBackPressed()
            Unit
        }

    }
    }
}
