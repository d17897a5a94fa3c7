package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import com.moloco.sdk.internal.MolocoLogger

/**
 * Represents the action to be performed when the skip button should become visible.
 *
 * @property skipVisible A MutableState object representing the visibility state of the skip button.
 * @property onFinished Additional actions to perform when skip visible becomes true.
 */
private class SkipButtonCountdown(
    private val skipVisible: MutableState<Boolean>,
    private val onFinished: () -> Unit,
) : () -> Unit {
    /**
     * Performs the action to show the skip button.
     *
     * This method sets the value of `skipVisible` to `true`, indicating that the skip button should be displayed.
     */
    override fun invoke() {
        MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
        // This is set before onFinished, so the callback already sees the button as visible.
        // Calling this again repeats onFinished.
        skipVisible.value = true
        onFinished()
    }
}
