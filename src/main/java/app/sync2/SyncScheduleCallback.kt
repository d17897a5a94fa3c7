/*
 * Chains two sync runs: when the first run succeeds or fails, this starts SyncManager.syncUserData
 * with AppSyncWorker, which reports to the given SyncLogCallback. onStart and onSuccess send
 * analytics events; onError only logs before starting the follow-up.
 */
package app.sync2

import android.content.Context
import analytics.AnalyticsHolder
import app.sync.SyncManager
import app.sync.SyncManager.SyncCallback
import logging.Logger
import bloodpressure.bloodpressureapp.bloodpressuretracker.sync.AppSyncWorker
import strings.StringDecoder

class SyncScheduleCallback(
    private val context: Context,
    private val callback: SyncLogCallback
) : SyncCallback {

    override fun onStart() {
        AnalyticsHolder.instance.log(StringDecoder.decode("", ""))
    }

    override fun onSuccess() {
        Logger.logError(StringDecoder.decode("", ""))
        Logger.logInfo(StringDecoder.decode("", ""))
        AnalyticsHolder.instance.log(StringDecoder.decode("", ""))
        SyncManager.syncUserData(context, AppSyncWorker::class.java, callback)
    }

    /**
     * The exception object itself is not passed on.
     */
    override fun onError(e: Exception) {
        Logger.logError(StringDecoder.decode("", ""))
        Logger.logInfo(StringDecoder.decode("", ""))
        SyncManager.syncUserData(context, AppSyncWorker::class.java, callback)
    }

}
