package app.heartrate

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRHistoryActivity

suspend fun HRHistoryActivity.collectHistory() {
    viewModel.value.historyStore.records.collect(HrHistoryCollector<Any?>(this))
}
