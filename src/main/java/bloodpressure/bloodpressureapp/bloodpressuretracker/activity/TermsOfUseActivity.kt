package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import strings.StringDecoder

class TermsOfUseActivity : MyPolicyActivity() {
    companion object TermsOfUseActivityCompanion {

        init {
            StringDecoder.decode("", "")
        }
    }

    override fun getTitleText(): String {
        val resId = 2131887142
        return getResources().getString(resId)
    }
}
