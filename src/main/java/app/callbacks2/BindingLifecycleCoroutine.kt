package app.callbacks2

import com.android.module.framework.view.RewardAdFrameView
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body from the binding lifecycle of [RewardAdFrameView]; refreshes the frame.
 */
class BindingLifecycleCoroutine(val view: RewardAdFrameView) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused; the refresh runs in the calling coroutine.
        view.refreshFrame()
    }
}
