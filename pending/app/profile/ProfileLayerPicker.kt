package app.profile

import androidx.constraintlayout.helper.widget.Layer
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting.ProfileActivity
import app.dialog2.AgeGuideDialog
import app.alarm.AppDataPrefs
import app.layout.measure.ProfileActivityBinding
import app.ui.actions.ProfileValueDispatcher

internal class ProfileLayerPicker(private val activity: ProfileActivity, private val callback: ProfileActivityBinding) : (Layer) -> Unit {
    override fun invoke(layer: Layer) {
        AgeGuideDialog(activity, AppDataPrefs.instance.getAge(), ProfileValueDispatcher(callback,5),).show()
    }
}
