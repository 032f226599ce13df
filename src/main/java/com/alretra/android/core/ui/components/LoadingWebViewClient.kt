package com.alretra.android.core.ui.components

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

/**
 * Turns the loader on when a page starts and off when the page itself fails to load.
 */
internal class LoadingWebViewClient(
    private val isLoading: MutableState<Boolean>
) : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // A failed image or script does not end the page's load.
        if (request?.isForMainFrame != true) return
        isLoading.value = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        isLoading.value = true
    }

    /**
     * Returning false keeps every navigation inside this WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
}
