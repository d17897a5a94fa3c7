package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A factory class for creating instances of [View] that contain the ad [WebView].
 *
 * The view is built by [AdWebViewContent] with a closable layout.
 */
internal class AdWebViewFactoryClosable(
    private val skipOffset: Int,
    private val canClose: MutableStateFlow<Boolean>,
    private val webView: WebView,
    private val contentSlot: AdContent?,
    private val renderer: AdWebViewContent,
    private val onSkipClick: () -> Unit,
    private val onCountdownFinished: () -> Unit,
    private val onButtonRendered: (Boolean) -> Unit,
) : (Context) -> View {

    /** Creates a [View] that displays the ad [WebView]. */
    override fun invoke(context: Context): View {
        // Unlike the non-closable factory, countdown completion here runs onSkipClick, and only
        // while canClose is true. Showing the close or skip button runs onCountdownFinished.
        // isClosable = true selects the closable layout.
        return renderer.invoke(
            context = context,
            webView = webView,
            skipOffset = skipOffset,
            canClose = canClose,
            onButtonRendered = onButtonRendered,
            onSkipComplete = { if (canClose.value) onSkipClick() },
            onCloseOrSkipButtonShown = { onCountdownFinished() },
            contentSlot = contentSlot,
            seatBoxAnimation = SEAT_BOX_ANIMATION_FADE_IN,
            isClosable = true,
        )
    }
}
