/*
 * Calls markDeleted with false on each given record, then sets HealthRecords.recorded, clears the
 * stored latest blood pressure string and resyncs the latest record; a null or empty list changes
 * nothing.
 */
package app.ui.actions

import app.support.HealthRecords
import app.alarm.AppDataPrefs
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper

internal fun ReplaceAllRecordsCoroutine(records: List<UserRecord>?) {
    if (records != null && records.size > 0) {
        for (r in records) {
            UserRecordHelper.markDeleted(r, false)
        }
        HealthRecords.recorded = true
        AppDataPrefs.lastBPData = ""
        UserRecordHelper.syncLatestRecord()
    }
}
