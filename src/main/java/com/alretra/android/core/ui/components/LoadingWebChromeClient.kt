/*
 * Drives the shared loader flag from the WebView's load progress.
 */
package com.alretra.android.core.ui.components

import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.compose.runtime.MutableState

internal class LoadingWebChromeClient(
    private val isLoading: MutableState<Boolean>
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress 99 keeps the loader shown, and progress 100 hides it.
        isLoading.value = newProgress < 100
    }
}
