/*
 * Suspends while collecting view model records, finishing the activity when they arrive empty.
 */
package app.heartrate

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRHistoryActivity

suspend fun HRHistoryActivity.collectHistory() {
    viewModel.records.collect(HrHistoryCollector<Any?>(this))
}
