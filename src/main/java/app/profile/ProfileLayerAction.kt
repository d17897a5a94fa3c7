/*
 * Each call ignores the Layer and opens a gender guide dialog preset to the stored gender. The
 * dialog's completion callback runs a DeferredComputation on the profile binding with kind 4.
 */
package app.profile

import androidx.constraintlayout.helper.widget.Layer
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting.ProfileActivity
import app.dialog2.GenderGuideDialog
import app.ads2.DeferredComputation
import app.alarm.AppDataPrefs
import databinding.ActivityProfileBinding

internal class ProfileLayerAction(private val activity: ProfileActivity, private val callback: ActivityProfileBinding) : (Layer) -> Unit {
    override fun invoke(layer: Layer) {
        val gender = AppDataPrefs.gender
        GenderGuideDialog(activity, gender) { DeferredComputation(callback, 4)() }.show()
    }
}
