package app.measure

import app.common.ResultHelper
import app.heartrate.data.DaoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks the record deleted, saves it on the IO dispatcher, posts the
 * change events and finishes the activity.
 */
suspend fun HeartRateResultActivity.deleteHeartRateCoroutine() {
    val record = heartRateInfo
    if (record != null) {
        // Soft delete: the row is updated, not removed, with a fresh updateTime.
        record.isDeleted = true
        record.updateTime = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            DaoUtil.update(record)
        }
    }
    // Events and finish run even when there was no record.
    AnalyticsHolder.instance.post("deleteData")
    AnalyticsHolder.instance.post("hr_data_changed")
    ResultHelper.onDeleted(isAdEnabled)
    finish()
}
