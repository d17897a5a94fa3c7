/*
 * Starts a user-data sync from the main thread. It checks connectivity and login, cancels the
 * previous sync job and any transfers of remote_backup.json, then creates the worker class by
 * reflection and launches syncUserDataCoroutine on the main dispatcher. Each early failure posts
 * status 3 and calls onError, and the sync start posts status 1 and calls onStart. Only the latest
 * job is kept in syncJob, so a new call replaces the one before.
 */
package app.sync

import app.storage.StorageUtils
import app.storage.SyncStatusStore
import reporting.ErrorReporter
import android.content.Context
import android.os.Looper
import androidx.core.lg.sync.SyncStatus
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.AppContextProvider
import errors.NetworkException
import app.util.ConnectionInfo

object SyncManager {

    private var syncJob: Job? = null

    @JvmStatic
    fun syncUserData(context: Context, clazz: Class<*>, callback: SyncCallback?) {

        // syncJob is only read and written here and in coroutines on Main, so this check keeps
        // that state on one thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw SyncException("please call syncUserData in main thread!!")
        }

        if (!ConnectionInfo.isConnected(context)) {
            SyncStatusStore.postStatus(SyncStatus(3))
            callback?.onError(NetworkException())
            return
        }

        if (!StorageUtils.isLoggedIn()) {
            SyncStatusStore.postStatus(SyncStatus(3))
            callback?.onError(SyncException("can't sync without a login user"))
            return
        }

        ErrorReporter.logEvent(AppContextProvider.getContext(), "account_sync_start", "")

        // The cancelled job's coroutine then finds its scope inactive and sends no further
        // callbacks.
        syncJob?.cancel(null)

        // cancel running transfers of the backup file before syncing
        val downloadTasks = FirebaseStorage.getInstance().reference.activeDownloadTasks
        downloadTasks.forEach {
            val name = it.snapshot.storage.name
            if (name.isNotEmpty() && name == "remote_backup.json") {
                it.cancel()
            }
        }

        val uploadTasks = FirebaseStorage.getInstance().reference.activeUploadTasks
        uploadTasks.forEach {
            val name = it.snapshot.storage.name
            if (name.isNotEmpty() && name == "remote_backup.json") {
                it.cancel()
            }
        }

        // report that syncing has started
        SyncStatusStore.postStatus(SyncStatus(1))
        callback?.onStart()

        val clazzName = clazz.name

        // A missing class, a class that does not extend BaseSyncUserDataWorker, or no usable
        // no-argument constructor all give null and lead to the error branch below.
        val worker = try {
            val clazzFot = Class.forName(clazzName)
                .asSubclass(BaseSyncUserDataWorker::class.java)
            val ctor = clazzFot.getDeclaredConstructor()
            ctor.newInstance()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        if (worker != null) {
            // The job runs on Main so the callbacks run there; doWork itself is moved to IO inside
            // syncUserDataCoroutine.
            syncJob = GlobalScope.launch(Dispatchers.Main) {
                syncUserDataCoroutine(this, context, callback, worker)
            }
        } else {
            SyncStatusStore.postStatus(SyncStatus(3))
            callback?.onError(SyncException("can't get worker instance"))
        }
    }

    interface SyncCallback {
        fun onStart()
        fun onSuccess()
        fun onError(exception: Exception)
    }
}
