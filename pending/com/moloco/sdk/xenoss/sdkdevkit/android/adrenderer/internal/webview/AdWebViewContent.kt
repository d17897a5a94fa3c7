package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContent
import kotlinx.coroutines.flow.MutableStateFlow

/** Creates the [ComposeView] that hosts an ad [WebView]. */
internal class AdWebViewContent(
    private val countdownMillis: Long,
    private val onCountdown: (Long, Long) -> Unit,
) : (Context, WebView, Int, MutableStateFlow<Boolean>, (Boolean) -> Unit, () -> Unit, () -> Unit, AdContent?, Dp, Boolean) -> View {
    /**
     * Creates and returns an instance of [ComposeView] which displays the ad web view.
     *
     * @param context The view's runtime environment [Context].
     * @param webView The ad presentation web view.
     * @param skipOffset The skip offset of the skip button.
     * @param canClose Indicates whether the ad can be closed.
     * @param onButtonRendered A callback to be invoked when the button is rendered.
     * @param onCloseOrSkipButtonShown A callback to be invoked when the close or skip button is shown.
     * @param contentSlot Optional content slot to display additional UI elements.
     * @return The [ComposeView] displaying the ad.
     */
    override fun invoke(
        context: Context,
        webView: WebView,
        skipOffset: Int,
        canClose: MutableStateFlow<Boolean>,
        onButtonRendered: (Boolean) -> Unit,
        onSkipComplete: () -> Unit,
        onCloseOrSkipButtonShown: () -> Unit,
        contentSlot: AdContent?,
        seatBoxAnimation: Dp,
        isClosable: Boolean,
    ) = ComposeView(context).apply {
        // The fixed resource id lets callers find this view with findViewById. Two views made here
        // in one hierarchy would share the id.
        id = R.id.adAppComposeWebView
        setContent {
            // countdownMillis and onCountdown come from the constructor, so every view built by
            // this instance uses the same countdown. The names change on the way through:
            // onSkipComplete becomes onCountdownFinished, and onCloseOrSkipButtonShown becomes
            // onSkipClick.
            AdWebViewLayout(
                webView = webView,
                canClose = canClose,
                skipOffset = skipOffset,
                onButtonRendered = onButtonRendered,
                onCountdownFinished = onSkipComplete,
                onSkipClick = onCloseOrSkipButtonShown,
                countdownMillis = countdownMillis,
                onCountdown = onCountdown,
                contentSlot = contentSlot,
                seatBoxAnimation = seatBoxAnimation,
                isClosable = isClosable,
            )
        }
    }
}
