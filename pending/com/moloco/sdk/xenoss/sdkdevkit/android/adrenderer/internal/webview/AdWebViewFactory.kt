package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A factory class for creating instances of [View] that contain the ad [WebView].
 *
 * The view is built by [AdWebViewContent] with a non-closable layout.
 */
internal class AdWebViewFactory(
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
        // The countdown callback runs onCountdownFinished only if canClose is true at that moment.
        // Otherwise the event is dropped, not deferred. isClosable = false selects the
        // non-closable layout.
        return renderer.invoke(
            context = context,
            webView = webView,
            skipOffset = skipOffset,
            canClose = canClose,
            onButtonRendered = onButtonRendered,
            onSkipComplete = { if (canClose.value) onCountdownFinished() },
            onCloseOrSkipButtonShown = onSkipClick,
            contentSlot = contentSlot,
            seatBoxAnimation = SEAT_BOX_ANIMATION_FADE_IN,
            isClosable = false,
        )
    }
}
