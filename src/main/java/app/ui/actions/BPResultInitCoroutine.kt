/*
 * Builds exclusive advice for the record's blood pressure level and publishes it to the chart view
 * model's card state.
 */
package app.ui.actions

import app.records.util.UserRecordUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity

internal object BPResultInitCoroutine {
    suspend operator fun invoke(act: BPResultActivity) {
        // A finishing activity gets no advice and no state change.
        if (act.isFinishing) return
        val advice = act.resultViewModel.createExclusiveAdvice(
            act.applicationContext,
            UserRecordUtils.getBloodPressureLevel(act.record)
        )
        act.chartViewModel.cardStateRef.value = advice
    }
}
