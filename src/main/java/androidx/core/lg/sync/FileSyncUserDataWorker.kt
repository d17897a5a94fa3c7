/*
 * Runs one backup sync. doWork downloads the remote text, lets the subclass merge it and uploads
 * the merge. download and upload each suspend until their transfer listeners resume them or setup
 * fails. A download or merge failure posts status 3 and returns code 2. Success posts status 2,
 * records its time as the last sync time and returns code 1.
 */
package androidx.core.lg.sync

import android.net.Uri
import app.storage.StorageUtils
import app.storage.SyncStatusStore
import app.sync.BaseSyncUserDataWorker
import app.sync.SyncException
import app.sync.SyncResult
import com.google.firebase.storage.b_2
import com.google.firebase.storage.c_2
import com.google.firebase.storage.t_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Syncs user data kept in one text file, "remote_backup.json": downloads it (none yet counts as
 * empty), lets the subclass merge it with the local data, and uploads the merge when it differs.
 */
open class FileSyncUserDataWorker : BaseSyncUserDataWorker() {

    /** Returns the merged data to back up, or null when the merge failed. */
    open fun mergeUserData(remoteData: String): String? = null

    override suspend fun doWork(forcePush: Boolean): SyncResult {
        val remoteData = try {
            download()
        } catch (ex: Exception) {
            ex.printStackTrace()
            SyncStatusStore.postStatus(SyncStatus(3))
            return SyncResult(2, ex.message)
        }
        val merged = mergeUserData(remoteData)
        if (merged == null) {
            SyncStatusStore.postStatus(SyncStatus(3))
            return SyncResult(2, "merge data error")
        }
        // Equal text means the remote copy already holds the merge, so no upload runs and the sync
        // counts as done.
        if (merged != remoteData) {
            val result = upload(merged)
            // Any upload result other than code 1 is returned as it is, without posting the done
            // status.
            if (result.code != 1) return result
        }
        val status = SyncStatus(2)
        SyncStatusStore.postStatus(status)
        // Uses the posted status's own time, so the stored last sync time and the status agree.
        SyncStatusStore.setLastSyncTime(status.time)
        return SyncResult(1, "")
    }

    private suspend fun download(): String = suspendCoroutine { cont ->
        try {
            val file = StorageUtils.fileIn(context, FILE_NAME)
            // Removes any local copy left from an earlier sync before this transfer starts.
            file.delete()
            val task = b_2(c_2.a().c().a(StorageUtils.remotePath(FILE_NAME)), Uri.fromFile(file))
            if (task.i(2)) {
                task.l()
            }
            task.b.a(null, null, SuccessListenerAdapter { cont.resume(file.readText()) })
            task.c.a(null, null, DownloadFailureListener(cont))
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A setup failure ends the suspension with SyncException, which doWork catches and
            // reports with its message.
            cont.resumeWithException(SyncException("download backup error"))
        }
    }

    private suspend fun upload(data: String): SyncResult = suspendCoroutine { cont ->
        try {
            val file = StorageUtils.fileIn(context, "merged_backup.json")
            // The merge goes to a local file of its own, while the remote path is still the one
            // for FILE_NAME.
            file.writeText(data)
            val task = t_2(c_2.a().c().a(StorageUtils.remotePath(FILE_NAME)), Uri.fromFile(file))
            if (task.i(2)) {
                task.n()
            }
            task.b.a(null, null, SuccessListenerAdapter { cont.resume(SyncResult(1, "")) })
            task.c.a(null, null, PushFailureListener(cont))
        } catch (ex: Exception) {
            ex.printStackTrace()
            SyncStatusStore.postStatus(SyncStatus(3))
            // A setup failure resumes with a code-2 result instead of throwing, so doWork returns
            // it through its code check.
            cont.resume(SyncResult(2, ex.message))
        }
    }

    companion object {
        /** The backup file's name, as SyncManager cancels its running transfers by it. */
        const val FILE_NAME = "remote_backup.json"
    }
}
