package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting

import app.base2.NavigationBaseMainActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import databinding.ActivityProfileBinding
import app.alarm.AppDataPrefs
import app.profile.ProfileLayerAction
import app.profile.ProfileLayerPicker
import app.util5.ResourceIds
import ui.setViewClick
import viewbinding.viewBinding

class ProfileActivity : NavigationBaseMainActivity() {

    companion object {
    }

    override fun getLayoutId() = R.layout.activity_profile

    override fun initViews() {
        setViewClick(binding.profileHeader, 600L) {
            finish()
        }
        binding.titleText.setText(ResourceIds.getTitleResId(AppDataPrefs.instance.gender))
        binding.valueText.text = AppDataPrefs.instance.age.toString()
        setViewClick(binding.nameRow, 1200L, ProfileLayerAction(this, binding))
        setViewClick(binding.avatarRow, 1200L, ProfileLayerPicker(this, binding))
    }

    private val binding by viewBinding(ActivityProfileBinding::bind)

}
