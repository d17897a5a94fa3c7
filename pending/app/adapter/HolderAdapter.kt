/*
 * Wraps one untyped target object and serves several unrelated interfaces by casting it to
 * whatever each call needs. Path trimming reads it as a list of trim segments, the
 * credential-clear callbacks resume it as a coroutine continuation, the boolean callback finishes
 * it as an activity, and the factory reads a context from it. Callers must pair the constructor
 * argument with the interface they invoke, because a mismatched call fails with a
 * ClassCastException.
 */
package app.adapter

import android.content.Context
import android.graphics.Path
import animation.TrimPathSegment
import app.dialog.BooleanCallback
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import callback.ResultCallback
import credentials.CredentialClearException
import kotlinx.coroutines.CancellableContinuation
import media.CueTimeline
import provider.InstanceFactory
import provider.TextProcessor
import repository.AdviceRepository
import settings.SettingsContext
import utils.PathTrimUtils

// The wrapped object depends on the use: a continuation, the splash activity,
// a list of trim segments or cues, or the source of the provided instance.
class HolderAdapter : InstanceFactory, ResultCallback<Void?, CredentialClearException>, BooleanCallback, CueTimeline {

    fun applySegments(path: Path) {
        // Walks from the last segment to the first and skips null and hidden entries. Start and
        // end are divided by 100 and offset by 360, so start 25, end 75 and offset 90 become 0.25,
        // 0.75 and 0.25.
        val arrayList = target as ArrayList<*>
        for (i in arrayList.size - 1 downTo 0) {
            val segment = arrayList[i] as TrimPathSegment?
            if (segment != null && !segment.hidden) {
                PathTrimUtils.applyTrim(
                    path,
                    segment.start.floatValue() / 100.0f,
                    segment.end.floatValue() / 100.0f,
                    segment.offset.floatValue() / 360.0f
                )
            }
        }
    }

    /**
     * Finishes the activity whatever the result is.
     */
    override fun onResult2(result: Boolean) {
        (target as SplashActivity).finish()
    }

    override fun onFailure(e: CredentialClearException) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<Unit>
        // An inactive continuation was cancelled or already resumed, and resuming one a second
        // time throws IllegalStateException.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun onResult(result: Void?) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<Unit>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }

    override fun items(itemId: Long): List<*>? {
        return target as List<*>?
    }

    /**
     * Here the target is an empty list, so applySegments does nothing and items returns an empty
     * list.
     */
    constructor() {
        target = ArrayList<Any?>()
    }

    override fun getItemId(i: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return 1
    }

    override fun findIndex(j: Long): Int {
        return -1
    }

    override fun get(): Any {
        val context = (target as TextProcessor).context as Context
        return ContextService(context, AdviceRepository(), SettingsContext())
    }

    constructor(obj: Any?) {
        target = obj
    }

    /**
     * Its real type decides which of the methods above can run without a cast failure.
     */
    @JvmField
    val target: Any?
}
