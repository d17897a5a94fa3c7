/*
 * Saves the add-record activity's record to the local database. It first stores any default notes
 * on the record and stamps insert and change times, then bumps the saved-record counter.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import app.alarm.UserPrefs
import app.util3.ListUtils

class SaveRecordTask(
    val activity: BPAddRecordActivity,
    val isFinish: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val record = activity.record
        if (ListUtils.isNonEmpty(activity.defaultPages)) {
            // Each default note becomes an object with "note" and "isDefault": true in a JSON
            // array kept as temp1 text; two notes give two objects.
            val array = JSONArray()
            for (note in activity.defaultPages!!) {
                val item = JSONObject()
                item.put("note", note)
                item.put("isDefault", true)
                array.put(item)
            }
            activity.record.setTemp1Text(array.toString())
        }
        // Insert time and change time come from two separate clock reads, so they can differ by a
        // millisecond.
        record.setIdByInsertTime(System.currentTimeMillis())
        record.setDataChangesTime(System.currentTimeMillis())
        val session = UserRecordHelper.daoSession
        if (session != null) {
            session.userRecordDao.insertOrReplace(record)
            UserRecordHelper.notifyDataChanged()
        }
        UserPrefs.savedRecordCount = UserPrefs.savedRecordCount + 1
    }
}
