/*
 * Waits half a second, then on the first visit only shows and plays the add-record guide
 * animation, with ViewHideAction set to run when it ends.
 */
package app.ui.actions

import android.view.View
import app.alarm.AppDataPrefs
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import kotlinx.coroutines.delay

internal suspend fun BPAddRecordInitViewCoroutine(activity: BPAddRecordActivity) {
    delay(500L)
    if (!AppDataPrefs.hasShowedBpGuide) {
        activity.binding.lottieView.apply {
            visibility = View.VISIBLE
            rawAnimFile = R.raw.anim_add_record_show_bp_guide
            doOnAnimEnd = ViewHideAction(this, 0)
            playAnimation()
        }
        // Set right after playback starts, so later visits skip the guide even if this animation
        // never finishes.
        AppDataPrefs.hasShowedBpGuide = true
    }
}
