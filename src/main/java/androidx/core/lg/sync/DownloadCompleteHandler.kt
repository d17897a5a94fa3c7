/*
 * Runs after a backup download succeeds. It stores the downloaded generation as the remote one,
 * then unzips the file into the user-data download directory, and the unzip callbacks resume the
 * waiting coroutine.
 */
package androidx.core.lg.sync

import app.storage.StorageUtils
import app.storage.SyncStatusStore
import app.zip.unzip
import java.io.File
import kotlin.coroutines.Continuation

class DownloadCompleteHandler(
    private val generation: String,
    private val file: File,
    private val worker: ZipSyncUserDataWorker,
    private val cont: Continuation<String>
): (Any?) -> Unit {
    override fun invoke(input: Any?) {
        SyncStatusStore.setRemoteGeneration(generation)
        unzip(file,
            StorageUtils.getUserDataDownloadDir(worker.context).absolutePath,
            UnzipSuccessCallback(cont),
            UnzipErrorCallback(cont)
        )
    }
}
