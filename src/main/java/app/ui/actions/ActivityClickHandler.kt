package app.ui.actions

import android.app.Activity
import android.view.View

/** A click on a screen's toolbar: kind 1 is the back button, which closes the screen. */
class ActivityClickHandler(private val activity: Activity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> activity.finish()
        }
    }
}
