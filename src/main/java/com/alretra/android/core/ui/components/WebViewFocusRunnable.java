/*
 * Runs one of two actions on a shared MutableState. kind 0 takes the WebView held in state,
 * requests focus for it and runs a script that focuses the first input on the page. Any other kind
 * resets the state to false, so for that kind the state must hold a Boolean.
 */
package com.alretra.android.core.ui.components;

import android.view.View;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

public final class WebViewFocusRunnable implements Runnable {
    // 0 focuses the web view, anything else resets a boolean state
    public final int kind;
    public final MutableState state;

    public WebViewFocusRunnable(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // This overwrites whatever the state held with false.
                this.state.setValue(Boolean.FALSE);
                return;
            }
            case 0: {
                // A null state, meaning there is no view yet, skips the focus request. The state
                // is read again below.
                View view = (WebView) this.state.getValue();
                if (view != null) {
                    view.requestFocus();
                }
                // Focus the first input, looking inside an iframe when the page has one
                WebView webView = (WebView) this.state.getValue();
                if (webView != null) {
                    // The script focuses the first input in the first iframe when that iframe has
                    // a window. Otherwise it focuses the first input or textarea on the page. The
                    // null callback discards the script's result.
                    webView.evaluateJavascript("(function() {\n    var iframe = document.querySelector(\"iframe\");\n    if (iframe && iframe.contentWindow) {\n        var input = iframe.contentWindow.document.querySelector(\"input\");\n        if (input) input.focus();\n    } else {\n        var input = document.querySelector(\"input, textarea\");\n        if (input) input.focus();\n    }\n})();", null);
                }
            }
        }
    }
}
