/*
 * Plays the hand animation on a MainFragment's handAnimView: showHandAnim switches to the main
 * dispatcher and runs the starter, which shows the view, sets its raw animation and end action,
 * then starts playback.
 */
package app.settings

import android.view.View
import app.ui.actions.ViewHideAction
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.framework.view.LottieViewWrapperView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowHandAnimCoroutine(private val fragment: MainFragment) {

    suspend fun showHandAnim() {
        // Views must be touched on the main thread, so callers can suspend here from any
        // dispatcher.
        withContext(Dispatchers.Main) {
            ShowHandAnimStarter(fragment).start()
        }
    }

    class ShowHandAnimStarter(private val fragment: MainFragment) {
        fun start() {
            fragment.binding.handAnimView.run {
                setVisibility(View.VISIBLE)
                rawAnimFile = R.raw.three_line_double_hand_with_bg
                doOnAnimEnd = ViewHideAction(this, 1)
                playAnimation()
            }
        }
    }

}
