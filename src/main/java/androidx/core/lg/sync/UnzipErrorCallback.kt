/*
 * Fails the waiting coroutine with a SyncException. Its message is built by StringFormatter.format
 * from a fixed prefix and the error text, and any non-String input makes the cast throw.
 */
package androidx.core.lg.sync

import app.chat.StringFormatter
import app.sync.SyncException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class UnzipErrorCallback(private val cont: Continuation<String>): (Any?) -> Unit {
    override fun invoke(input: Any?) {
        cont.resumeWithException(SyncException(
            StringFormatter.format("getRemoteDataFromLocalCache unzip error, ", input as String)))
    }
}
