/*
 * Default sync worker for subclassing; doWork ignores forcePush and returns code 2, which
 * syncUserDataCoroutine reports as failure.
 */
package app.sync

import android.content.Context
import app.util.AppContextProvider

open class BaseSyncUserDataWorker {

    val context: Context = AppContextProvider.getContext()

    open suspend fun doWork(forcePush: Boolean): SyncResult {
        return SyncResult(2, "please implement your own synchronization logic")
    }

}
