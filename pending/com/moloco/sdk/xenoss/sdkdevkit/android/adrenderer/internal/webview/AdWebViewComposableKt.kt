package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdWebViewDecorator

/**
 * A composable function that displays [webView] within an [AndroidView].
 *
 * @param modifier A [Modifier] to be applied to [AndroidView].
 * @param content Optional decorator that can be used to display additional content on top of the ad.
 */
@Composable
internal fun AdWebView(
    webView: WebView,
    modifier: Modifier,
    content: AdWebViewDecorator?,
) {
    // The factory hands back the existing webView instead of building a view, so the same WebView
    // survives recomposition.
    AndroidView(
        factory = { webView },
        modifier = modifier,
    )
    // The decorator gets a full-size Box as its ad slot. When content is null, nothing is drawn
    // over the ad.
    content?.invoke {
        Box(modifier = Modifier.fillMaxSize())
    }

    DisposableEffect(webView) {
        // Empty on purpose: leaving composition does not release or detach the WebView here.
        onDispose { }
    }
}
