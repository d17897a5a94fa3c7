/*
 * Shows the latest blood-pressure record on the home screen's card as a systolic and diastolic
 * pair with the mmHg label. When no record exists, it shows the placeholder text.
 */
package app.settings

import app.util5.LocaleUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import kotlinx.coroutines.flow.FlowCollector

class UserRecordCollector(
    private val fragment: HomeFragment
) : FlowCollector<UserRecord?> {
    override suspend fun emit(value: UserRecord?) {
        val fragment = fragment
        if (!fragment.isAdded) return
        if (value != null) {
            val systolic = value.systolic
            val diastolic = value.diastolic
            // In a right-to-left locale the order is swapped. For example, systolic 120 and
            // diastolic 80 give "80/120" there and "120/80" elsewhere.
            val bpValue = if (LocaleUtils.isRtlLocale()) {
                "$diastolic/$systolic"
            } else {
                "$systolic/$diastolic"
            }
            fragment.setBpCardTexts(bpValue, fragment.getString(R.string.mmhg))
        } else {
            // The mmHg label is shown even when the value is the placeholder.
            fragment.setBpCardTexts(fragment.lazyCardTexts.value, fragment.getString(R.string.mmhg))
        }
    }
}
