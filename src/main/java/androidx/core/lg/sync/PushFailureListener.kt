/*
 * On a failed upload, posts SyncStatus(3) and resumes the coroutine with SyncResult code 2 and the
 * exception's message, instead of throwing.
 */
package androidx.core.lg.sync

import app.storage.SyncStatusStore
import app.sync.SyncResult
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PushFailureListener(private val cont: Continuation<SyncResult>): OnFailureListener {
    override fun onFailure(ex: Exception) {
        SyncStatusStore.postStatus(SyncStatus(3))
        cont.resume(
            SyncResult(2, ex.message)
        )
    }
}
