package app.ui.actions

import android.view.View
import app.alarm.AppDataPrefs
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import com.android.module.framework.view.LottieViewWrapperView
import kotlinx.coroutines.delay

internal suspend fun BPAddRecordInitViewCoroutine(activity: BPAddRecordActivity) {
    delay(500L)
    if (!AppDataPrefs.hasShowedBpGuide) {
        activity.binding.lottieView.apply {
            visibility = View.VISIBLE
            setRawAnimFile(R.raw.anim_add_record_show_bp_guide)
            setDoOnAnimEnd(ScreenHolder(this, 0))
            LottieViewWrapperView.playAnimation(this, 3)
        }
        AppDataPrefs.hasShowedBpGuide = true
    }
}
