/*
 * Builds the stage-specific advice for the activity's record, using the stage computed from that
 * record, and passes it to the stage view model's list state.
 */
package bsui

import bsstage.BsStageUtils
import com.android.module.bs.ui.BSResultActivity
import kotlinx.coroutines.CoroutineScope

class BsResultInitCoroutine(val activity: BSResultActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val advice = activity.resultViewModel.value.createExclusiveAdvice(
            activity.applicationContext,
            BsStageUtils.stageOf(activity.bsRecord)
        )
        activity.stageViewModel.value.listState.i(advice)
    }
}
