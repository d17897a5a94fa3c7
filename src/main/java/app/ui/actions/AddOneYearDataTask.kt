/*
 * Fills the local record database with random entries for debugging. It inserts one record per day
 * step and notifies listeners after each insert, then switches to the main thread to log and show
 * a toast.
 */
package app.ui.actions

import android.widget.Toast
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.util4.TimeUtil

class AddOneYearDataTask(
    val intervalStart: Long,
    val activity: DebugActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Run through withContext on Dispatchers.Main, because a Toast must be shown from a Looper
     * thread.
     */
    class ShowToastTask(
        val activity: DebugActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            Logger.instance.log(StringDecoder.decode("", ""))
            Toast.makeText(
                activity,
                StringDecoder.decode("", ""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Steps one day (86,400,000 ms) at a time from TimeUtil's start-of-day value up to
        // intervalStart; if that value is after intervalStart, nothing is inserted.
        for (day in TimeUtil.startOfDayFromMillis(intervalStart)..intervalStart step 86400000L) {
            val random = Math.random()
            val systolic = (Math.random() * 280 + 20).toInt()
            // Diastolic lies between 20 and systolic minus one; for example, systolic 120 with a
            // random 0.5 gives 50 + 20 = 70.
            val diastolic = ((systolic - 20) * Math.random()).toInt() + 20
            val random2 = Math.random()
            // The record time lands anywhere up to 365 days after day, while the second
            // constructor argument stays within that day.
            val recordTime = (Math.random() * 86400000 * 365).toLong() + day

            val record = UserRecord(
                recordTime,
                (random * 86400000 + day).toLong(),
                systolic,
                diastolic,
                (random2 * 180 + 20).toInt()
            )

            val session = UserRecordHelper.daoSession
            if (session != null) {
                session.userRecordDao.insertOrReplace(record)
                UserRecordHelper.notifyDataChanged()
            }
        }

        withContext(Dispatchers.Main, ShowToastTask(activity))
    }
}
