/*
 * Runs a worker on the IO dispatcher that marks as deleted every stored row sharing the shown
 * record's insert-time id, then syncs the latest record; afterwards it posts change events and
 * leaves the screen.
 */
package bsui

import records.RecordDatabase
import app.alarm.AppDataPrefs
import app.support.HealthRecords
import com.android.module.bs.db.gen.BSRecordDao
import com.android.module.bs.ui.BSResultActivity
import events.EventCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BsResultDeleteCoroutine(val activity: BSResultActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Any exception from the worker ends the coroutine here, so no events are posted and
            // the screen stays open.
            withContext(Dispatchers.IO, DeleteRecordWorker(activity))
        } catch (e: Exception) {
            return
        }
        EventCenter.instance.post("deleteData")
        activity.reportEnabled = false
        activity.onBackPressed()
        EventCenter.instance.post("BS_DATA_CHANGE")
    }

    class DeleteRecordWorker(val activity: BSResultActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val bpRecord = activity.bsRecord
            // Without an open session nothing is marked, yet the caller still posts its events and
            // closes the screen.
            if (RecordDatabase.session != null) {
                val brDao = RecordDatabase.session!!.recordDao
                val all = brDao.queryBuilder().where(
                    BSRecordDao.Properties.IdByInsertTime.eq(bpRecord.idByInsertTime)
                ).list()
                for (bsRecord in all) {
                    // Rows are soft-deleted: each is flagged and stamped with the change time,
                    // then updated rather than removed.
                    bsRecord.isDeleted = true
                    bsRecord.dataChangesTime = System.currentTimeMillis()
                    brDao.update(bsRecord)
                }
                HealthRecords.recorded = true
                AppDataPrefs.lastBSData = ""
                RecordDatabase.sync(RecordDatabase.latestRecord())
            }
        }
    }
}
