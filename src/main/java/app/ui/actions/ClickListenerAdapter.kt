/*
 * Adapts either a DebugActivity or a no-argument function into a click listener; the private
 * constructor pairs each kind with its target's type, so a click presses back or runs the
 * function.
 */
package app.ui.actions

import android.view.View
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity

class ClickListenerAdapter private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {
    constructor(activity: DebugActivity) : this(0, activity)

    constructor(onNonBlankClick: () -> Unit) : this(1, onNonBlankClick)

    override fun onClick(v: View) {
        val self = target
        when (kind) {
            0 -> {
                (self as DebugActivity).onBackPressed()
            }
            else -> {
                (self as () -> Unit).invoke()
            }
        }
    }
}
