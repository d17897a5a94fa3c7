/*
 * Handles a failed backup download. An h_2 whose a field equals -13010 resumes the coroutine with
 * an empty string; any other exception resumes it with a SyncException.
 */
package androidx.core.lg.sync

import app.sync.SyncException
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.storage.h_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DownloadFailureListener(private val cont: Continuation<String>): OnFailureListener {
    override fun onFailure(ex: Exception) {
        if (ex is h_2
            && ex.a == -13010) {
            // empty file means no backup data in the remoter backup path
            cont.resume("")
        } else {
            cont.resumeWithException(SyncException("getFirebaseBackup error"))
        }
    }
}
