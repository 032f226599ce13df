/*
 * Acts as one callback with two roles chosen by kind. With kind 0 it takes a Context and builds a
 * JavaScript-enabled WebView whose two clients share the isLoading state, then starts loading url.
 * With any other kind it takes an existing WebView, loads url only when the view shows a different
 * address, and sets isLoading to true.
 */
package com.alretra.android.core.ui.components

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class AlreTraWebViewLambda(
    private val url: String,
    private val isLoading: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val context = input as Context
                return WebView(context).apply {
                    webViewClient = LoadingWebViewClient(isLoading)
                    webChromeClient = LoadingWebChromeClient(isLoading)
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    loadUrl(this@AlreTraWebViewLambda.url)
                }
            }
            else -> {
                val webView = input as WebView
                // Only reload when the requested URL differs from the one shown
                if (webView.url != url) {
                    webView.loadUrl(url)
                    isLoading.value = true
                }
                // The update role yields no value, so it returns Unit; only kind 0 returns a view.
                return Unit
            }
        }
    }
}
