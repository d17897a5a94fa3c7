/*
 * Synchronizes user data with a single zip backup in Firebase Storage. syncData first reads the
 * remote generation. It then either reuses the cached remote_data.zip, when that generation
 * matches the stored one, or downloads the backup. Next it runs mergeUserData on the IO dispatcher
 * and, when that returns a nonzero value, zips the merged files and uploads them. Each storage
 * step is wrapped in suspendCoroutine and finished by listener classes that resume the
 * continuation, so every path must resume it exactly once.
 */
package androidx.core.lg.sync

import android.net.Uri
import app.storage.StorageUtils
import app.storage.SyncStatusStore
import app.sync.BaseSyncUserDataWorker
import app.sync.SyncException
import app.sync.SyncResult
import app.sync.VersionConflictException
import app.zip.unzip
import app.zip.zip
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.storage.b_2
import com.google.firebase.storage.c_2
import com.google.firebase.storage.t_2
import ig.h_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the merge by overriding mergeUserData; the base version returns 0, so it never
 * pushes.
 */
open class ZipSyncUserDataWorker : BaseSyncUserDataWorker() {
    private var curFileUploadTask: t_2? = null
    private var curFileDownloadTask: b_2? = null
    override suspend fun doWork(forcePush: Boolean): SyncResult {
        return syncData(forcePush)
    }

    suspend fun setWorkProgress(process: Int) {
        // do nothing now
    }

    open suspend fun syncData(forcePush: Boolean): SyncResult {
        // get generation of sync backup file
        val generation = getFirebaseGeneration()
        setWorkProgress(10)
        // get remote data from local cache or firebase
        try {
            // An empty generation means there is no backup, so the download branch runs. A
            // nonempty one equal to the stored sync_remote_generation reuses the local copy. A
            // different nonempty one downloads only when forcePush is true, and otherwise raises a
            // conflict.
            if (generation.isNotEmpty()
                && (SyncStatusStore.preferences().getString("sync_remote_generation", "") ?: "") == generation
            )  {
                getRemoteDataFromLocalCache()
            } else {
                if (generation.isNotEmpty() && !forcePush) {
                    throw VersionConflictException("data version conflict")
                }
                getFirebaseBackup(generation)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A version conflict returns code 2 without posting SyncStatus(3); every other failure
            // posts it.
            if (ex !is VersionConflictException) {
                SyncStatusStore.postStatus(SyncStatus(3))
            }
            return SyncResult(2, ex.message)
        }

        setWorkProgress(60)

        // merge local data and remote data
        val pushNecessary = withContext(Dispatchers.IO) {
            try {
                mergeUserData()
            } catch (ex: Exception) {
                ex.printStackTrace()
                -1
            }
        }

        // -1 is the sentinel for a thrown merge error, so an override that itself returns -1 is
        // handled the same way.
        if (pushNecessary == -1) {
            SyncStatusStore.postStatus(SyncStatus(3))
            return SyncResult(2, "merge data error")
        }

        setWorkProgress(65)

        // push user data to firebase if necessary
        if (pushNecessary != 0) {
            // The upload posts the final status and sync time itself, so the steps below run only
            // when nothing was pushed.
            return pushBackupToFirebase()
        }

        setWorkProgress(100)
        val status = SyncStatus(2)
        SyncStatusStore.postStatus(status)
        SyncStatusStore.setLastSyncTime(status.time)

        return SyncResult(1, "")
    }


    /**
     * @param generation Backup file's generation
     */
    private suspend fun getFirebaseBackup(generation: String): String = suspendCoroutine { cont ->
        try {
            val remotePath = StorageUtils.remotePath()
            val reference = c_2.a().c().a(remotePath)
            // The download lands in remote_data.zip, the file that getRemoteDataFromLocalCache
            // unzips later, which is what lets a matching generation be reused.
            val referenceFile = StorageUtils.fileIn(context, "remote_data.zip")
            val fileUri = Uri.fromFile(referenceFile)
            val downloadTask = b_2(reference, fileUri)
            // queue the task for execution
            if (downloadTask.i(2)) {
                downloadTask.l()
            }
            curFileDownloadTask = downloadTask

            downloadTask
                .f.a(null, null, ProgressListenerAdapter { input ->
                    val taskSnapshot = input as b_2.a_2
                    // Progress maps onto 10..60: a ratio of 0.5 gives 10 + 25 = 35. The listener
                    // can't suspend, so the call is launched in a coroutine.
                    val rate = taskSnapshot.c / (downloadTask.p * 1.0f)
                    GlobalScope.launch {
                        setWorkProgress((10 + rate * 50).toInt())
                    }
                })

            // The generation is stored only when the download succeeds, so a failed download
            // leaves the stored value untouched.
            downloadTask
                .b.a(null, null, SuccessListenerAdapter(DownloadCompleteHandler(generation, referenceFile, this, cont)))
            downloadTask
                .c.a(null, null, DownloadFailureListener(cont))
        } catch (ex: Exception) {
            // Setup failures become a SyncException, which the catch in syncData turns into
            // SyncStatus(3) and code 2.
            ex.printStackTrace()
            cont.resumeWithException(SyncException("getFirebaseBackup error"))
        }
    }

    /**
     * Return 0 when nothing needs pushing and any other value to trigger an upload; a thrown
     * exception is reported as a merge error.
     */
    @Throws(IOException::class)
    open fun mergeUserData(): Int {
        return 0
    }

    private suspend fun getRemoteDataFromLocalCache(): String= suspendCoroutine { cont ->
            try {
                val userDataDir = StorageUtils.getUserDataDownloadDir(context)
                val files = userDataDir.listFiles()

                // listFiles returns null for a missing or unreadable directory. That case, or an
                // empty directory, unzips the cached zip; otherwise the existing files are used as
                // they are.
                if (files == null || files.isEmpty()) {
                    val referenceFile = StorageUtils.fileIn(context, "remote_data.zip")
                    unzip(referenceFile,
                        StorageUtils.getUserDataDownloadDir(context).absolutePath,
                        UnzipSuccessCallback(cont),
                        UnzipErrorCallback(cont)
                    )
                } else {
                    cont.resume("")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                cont.resumeWithException(SyncException("getRemoteDataFromLocalCache error"))
            }
        }


    /**
     * @return the sync result
     */
    private suspend fun pushBackupToFirebase(): SyncResult = suspendCoroutine { cont ->
        try {
            val zipDir = StorageUtils.dirIn(context, "merged_data_files")
            zip(zipDir, StorageUtils.fileIn(context, "merged_data.zip"), PushZipErrorCallback(cont))

            val storage = c_2.a().c()
            val remotePath = StorageUtils.remotePath()
            val reference = storage.a(remotePath)
            val zipFile = StorageUtils.fileIn(context, "merged_data.zip")
            val fileUri = Uri.fromFile(zipFile)
            Preconditions.checkArgument(fileUri != null, "uri cannot be null")
            val uploadTask = t_2(reference, fileUri)
            // queue the task for execution
            if (uploadTask.i(2)) {
                uploadTask.n()
            }
            curFileUploadTask = uploadTask

            uploadTask
                .f.a(null, null, ProgressListenerAdapter { input ->
                    val taskSnapshot = input as t_2.b_2
                    // Progress maps onto 65..100: a ratio of 0.5 gives 65 + 17.5, which truncates
                    // to 82.
                    val rate = taskSnapshot.c / (uploadTask.n * 1.0f)
                    GlobalScope.launch {
                        setWorkProgress((65 + rate * 35).toInt())
                    }
                })

            uploadTask
                .b.a(null, null, SuccessListenerAdapter { input ->
                    val taskSnapshot = input as t_2.b_2
                    GlobalScope.launch {
                        setWorkProgress(100)
                    }

                    // Errors in this block are only printed, so the sync still reports success
                    // even if the generation is not stored.
                    try {
                        val targetFile = StorageUtils.fileIn(context, "remote_data.zip")
                        h_2.l(zipFile, targetFile)
                        h_2.m(StorageUtils.getUserDataDownloadDir(context))
                        // If the snapshot's d or its a is null, an empty generation is stored.
                        // That never matches, so the next sync with a nonempty remote generation
                        // downloads or raises a conflict.
                        var generation: String = ""
                        taskSnapshot.d?.a?.let {
                            generation = it
                        }
                        SyncStatusStore.setRemoteGeneration(generation)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    val status = SyncStatus(2)
                    SyncStatusStore.postStatus(status)
                    SyncStatusStore.setLastSyncTime(status.time)

                    cont.resume(SyncResult(1, ""))
                })
            uploadTask
                .c.a(null, null, PushFailureListener(cont))
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Errors here are returned as a result, not thrown, because syncData returns this call
            // outside any catch.
            SyncStatusStore.postStatus(SyncStatus(3))
            cont.resume(
                SyncResult(2, ex.message)
            )
        }
    }


    /**
     * @return remote generation. generation means remote version
     */
    private suspend fun getFirebaseGeneration(): String = suspendCoroutine { cont ->

        val remotePath = StorageUtils.remotePath()
        // A failed task from reference.b() gives an empty generation through GenerationListener,
        // which syncData treats as no remote backup.
        val reference = c_2.a().c().a(remotePath)
        reference.b().addOnCompleteListener(GenerationListener(cont))
    }
}
