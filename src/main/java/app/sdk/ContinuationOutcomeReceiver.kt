/*
 * Bridges an OutcomeReceiver to a continuation: a result resumes it normally, and an error resumes
 * it with that exception. The object is itself the AtomicBoolean flag, so only the first outcome
 * resumes the continuation and any later ones are ignored.
 */
package app.sdk

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationOutcomeReceiver<R, E : Throwable>(
    val continuation: xg.l_2<R>,
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun toString() = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
