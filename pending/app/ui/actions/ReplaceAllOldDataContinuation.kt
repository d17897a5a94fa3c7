/*
 * Suspends on the activity's replaceAllOldData with a null argument and returns its result.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity

internal suspend fun ReplaceAllOldDataContinuation(activity: BPAddRecordActivity): Any? =
    with(activity) { replaceAllOldData(null) }
