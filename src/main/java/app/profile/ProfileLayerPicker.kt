package app.profile

import androidx.constraintlayout.helper.widget.Layer
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting.ProfileActivity
import app.dialog2.AgeGuideDialog
import app.alarm.AppDataPrefs
import databinding.ActivityProfileBinding

internal class ProfileLayerPicker(private val activity: ProfileActivity, private val callback: ActivityProfileBinding) : (Layer) -> Unit {
    override fun invoke(layer: Layer) {
        // when done, the age row shows the chosen age (ProfileValueDispatcher's kind 5, whose other kinds can't come in)
        AgeGuideDialog(activity, AppDataPrefs.age) { callback.ageText.setText(AppDataPrefs.age.toString()) }.show()
    }
}
