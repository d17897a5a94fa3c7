/*
 * Zip error path of the push. It casts the input to the error message, posts SyncStatus(3) and
 * resumes with SyncResult code 2.
 */
package androidx.core.lg.sync

import app.storage.SyncStatusStore
import app.sync.SyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PushZipErrorCallback(private val cont: Continuation<SyncResult>): (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val errMsg = input as String
        SyncStatusStore.postStatus(SyncStatus(3))
        cont.resume(
            SyncResult(2, errMsg)
        )
    }
}
