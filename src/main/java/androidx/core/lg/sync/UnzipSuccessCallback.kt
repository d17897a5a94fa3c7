/*
 * Resumes the waiting coroutine with an empty string once unzipping succeeds.
 */
package androidx.core.lg.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UnzipSuccessCallback(private val cont: Continuation<String>): () -> Unit {
    override fun invoke() {
        cont.resume("")
    }
}
