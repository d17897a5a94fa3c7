package com.android.module.bs.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The save of the add-blood-sugar screen once the overlapping-record prompt is answered: the record
 * is stored and its result opens ([continuation] is the caller's, unused).
 */
class SaveAfterOverlapCoroutine(
    val activity: AddBsRecordActivity,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.onConfirm()
    }
}
