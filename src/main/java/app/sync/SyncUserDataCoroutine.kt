/*
 * Runs the worker's doWork on the IO dispatcher and turns its SyncResult into analytics events and
 * callbacks, skipping them once the scope is cancelled.
 */
package app.sync

import account.LoginPlatformType
import app.storage.SyncStatusStore
import reporting.ErrorReporter
import android.content.Context
import app.sync.SyncManager.SyncCallback
import androidx.core.lg.sync.SyncStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import user.UserInfo
import app.util.AppContextProvider

suspend fun syncUserDataCoroutine(
    scope: CoroutineScope, context: Context,
    callback: SyncCallback?, worker: BaseSyncUserDataWorker
) {
    val result = try {
        withContext(Dispatchers.IO) {
            worker.doWork(true)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Status 3 is posted even after cancellation; only the callback depends on the scope still
        // being active.
        SyncStatusStore.postStatus(SyncStatus(3))
        if (scope.isActive) {
            callback?.onError(SyncException(e.message))
        }
        return
    }
    // we must check whether this task is cancelled before showing result.
    if (scope.isActive) {
        // Code 1 means success and 2 failure; any other code logs nothing and calls no callback.
        when (result.code) {
            1 -> {
                val source = try {
                    // A stored name that matches no LoginPlatformType, including the empty
                    // fallback for null, makes valueOf throw, so the source becomes GOOGLE.
                    LoginPlatformType.valueOf(SyncStatusStore.preferences().getString("login_platform_type", "GOOGLE") ?: "")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    LoginPlatformType.GOOGLE
                }
                ErrorReporter.logEvent(
                    AppContextProvider.getContext(), "account_sync_success",
                    "$source->${UserInfo.describe(context)}"
                )
                callback?.onSuccess()
            }
            2 -> {
                val msg = result.message
                ErrorReporter.logEvent(
                    AppContextProvider.getContext(), "account_sync_fail",
                    msg.toString()
                )
                callback?.onError(SyncException(msg))
            }
        }
    }
}
