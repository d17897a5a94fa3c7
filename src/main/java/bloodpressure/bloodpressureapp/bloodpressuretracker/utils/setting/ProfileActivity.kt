/*
 * Shows the profile screen. A header tap closes it, and the gender and age rows are filled from
 * AppDataPrefs. Taps on the name and avatar rows build a ProfileLayerAction or ProfileLayerPicker
 * with this activity and the binding, then call it with the tapped Layer. The binding is found
 * from the root view of the layout that getLayoutId names.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting

import app.base2.NavigationBaseMainActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import databinding.ActivityProfileBinding
import app.alarm.AppDataPrefs
import app.profile.ProfileLayerAction
import app.profile.ProfileLayerPicker
import app.util5.ResourceIds
import androidx.constraintlayout.helper.widget.Layer
import app.util5.ClickUtils
import viewbinding.ActivityBindingDelegate
import views.ViewFinder

class ProfileActivity : NavigationBaseMainActivity() {

    companion object {
    }

    override fun getLayoutId() = R.layout.activity_profile

    override fun initViews() {
        ClickUtils.setDebouncedClickListener(binding.profileHeader, 600L) {
            finish()
        }
        // the rows as the gender and age dialogs' done steps update them: gender in valueText, age in ageText
        binding.valueText.setText(ResourceIds.getTitleResId(AppDataPrefs.instance.gender))
        binding.ageText.text = AppDataPrefs.instance.age.toString()
        // Each tap builds a new handler object. The cast holds only while nameRow and avatarRow
        // are Layer views; otherwise it throws ClassCastException.
        ClickUtils.setDebouncedClickListener(binding.nameRow, 1200L) { ProfileLayerAction(this, binding)(it as Layer) }
        ClickUtils.setDebouncedClickListener(binding.avatarRow, 1200L) { ProfileLayerPicker(this, binding)(it as Layer) }
    }

    private val binding: ActivityProfileBinding by ActivityBindingDelegate { activity: ProfileActivity ->
        ActivityProfileBinding.bind(ViewFinder.findRootView(activity))
    }

}
