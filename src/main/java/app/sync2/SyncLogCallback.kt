/*
 * Reports each stage of a sync run to the log at both error and info level, and sends an analytics
 * event when the run succeeds or fails.
 */
package app.sync2

import analytics.AnalyticsHolder
import app.sync.SyncManager.SyncCallback
import logging.Logger
import strings.StringDecoder

class SyncLogCallback() : SyncCallback{
    override fun onStart() {
        Logger.logError(StringDecoder.decode("", ""))
        Logger.logInfo(StringDecoder.decode("", ""))
    }

    override fun onSuccess() {
        Logger.logError(StringDecoder.decode("", ""))
        Logger.logInfo(StringDecoder.decode("", ""))
        AnalyticsHolder.instance.log(StringDecoder.decode("", ""))
    }

    /**
     * The exception itself is not logged or rethrown.
     */
    override fun onError(e: Exception) {
        Logger.logError(StringDecoder.decode("", ""))
        Logger.logInfo(StringDecoder.decode("", ""))
        AnalyticsHolder.instance.log(StringDecoder.decode("", ""))
    }
}
