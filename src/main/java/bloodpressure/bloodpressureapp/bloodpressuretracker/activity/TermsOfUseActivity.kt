/*
 * Reuses the MyPolicyActivity screen and changes only the toolbar title, which it takes from
 * terms_of_use_title; its companion init only calls StringDecoder.decode.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import strings.StringDecoder

class TermsOfUseActivity : MyPolicyActivity() {
    companion object TermsOfUseActivityCompanion {

        init {
            StringDecoder.decode("", "")
        }
    }

    override fun getTitleText(): String {
        val resId = R.string.terms_of_use_title
        return getResources().getString(resId)
    }
}
