/*
 * Shows a web page in a WebView with a centered loader drawn over it while it loads. One isLoading
 * state, starting true, is shared by both clients and by this function. The page-start callback
 * sets it true. The progress callback sets it to whether progress is under 100. A main-frame error
 * clears it. Each new url also posts a main-looper task that clears it, and that task is removed
 * if the effect is disposed before it runs.
 */
package com.alretra.android.core.ui.components

import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AlreTraWebView(
    url: String,
    modifier: Modifier = Modifier,
) {
    // This isLoading present loader composable when views is not yet initiated and
    // till the time page finishes loading.
    val isLoading = remember { mutableStateOf(true) }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The factory builds the WebView once. The update lambda calls loadUrl with the current
        // url and no extra headers each time it runs.
        AndroidView(
            factory = {
                WebView(it).apply {
                    val loadingWebViewClient = LoadingWebViewClient(isLoading)
                    webViewClient = loadingWebViewClient

                    val chromeClient = LoadingWebChromeClient(isLoading)
                    webChromeClient = chromeClient

                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                view.loadUrl(
                    url,
                    emptyMap()
                )
            })
        // The loader comes after the WebView in the Box, so it is drawn on top of the page.
        if (isLoading.value) ContentLoader(Modifier.align(Alignment.Center))
    }

    // Keying on url disposes the old effect and posts a fresh hide task whenever the url changes.
    DisposableEffect(key1 = url) {
        val handler = Handler(Looper.getMainLooper())
        val hideLoader = Runnable { isLoading.value = false }
        handler.post(hideLoader)
        // On dispose this removes hideLoader from the handler if it is still pending.
        WebViewDisposableEffectResult(handler, hideLoader)
    }
}
