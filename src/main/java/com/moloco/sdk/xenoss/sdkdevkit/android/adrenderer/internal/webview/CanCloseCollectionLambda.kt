package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Lambda function to collect the skipVisible state and update the canClose state.
 *
 * @property skipVisibleState The state indicating whether the skip button is visible.
 * @property canCloseState The state indicating whether the ad can be closed.
 */
private class CanCloseCollectionLambda(
    private val skipVisibleState: MutableState<Boolean>,
    private val canCloseState: MutableStateFlow<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collects changes of the skip visibility until the coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits the current value first, then only changed values. collect suspends
        // until the coroutine is cancelled.
        snapshotFlow { skipVisibleState.value }.collect(CanCloseStateCollector(canCloseState))
    }

    /**
     * Collector that writes each emitted value into the canClose state.
     *
     * @property canCloseState The state indicating whether the ad can be closed.
     */
    class CanCloseStateCollector(
        private val canCloseState: MutableStateFlow<Boolean>,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // canClose follows skipVisible both ways, so setting skipVisible back to false also
            // clears canClose.
            canCloseState.value = value
        }
    }
}
