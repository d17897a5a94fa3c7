/*
 * Renders the latest blood-sugar record into the home screen's second card. It pairs either the
 * formatted value or the placeholder text with a unit label chosen from the saved unit preference.
 */
package app.settings

import app.alarm.GlobalDataPrefs
import app.util.NumberFormatter
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import records.GlucoseRecord
import records.GlucoseUnit
import kotlinx.coroutines.flow.FlowCollector

class InfoTextCollector(
    private val fragment: HomeFragment
) : FlowCollector<GlucoseRecord?> {
    override suspend fun emit(value: GlucoseRecord?) {
        val fragment = fragment
        if (!fragment.isAdded) return
        // A stored unit index outside GlucoseUnit's range throws, and the catch then leaves the
        // unit label empty.
        val bloodSugarUnitStr = try {
            fragment.getString(
                GlucoseUnit.values()[GlobalDataPrefs.instance.getBsUnit2()].getTextRes()
            )
        } catch (e: Exception) {
            ""
        }
        if (value != null) {
            val formattedValue = NumberFormatter.format(
                value.bloodSugar,
                null,
                3
            ).toString()
            fragment.setSecondCardTexts(formattedValue, bloodSugarUnitStr)
        } else {
            // With no record, the card still shows the unit label next to the placeholder.
            fragment.setSecondCardTexts(fragment.lazyCardTexts.value, bloodSugarUnitStr)
        }
    }
}
