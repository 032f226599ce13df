/*
 * Routes a WebView script result to WebContentCapture: kind 0 goes to handleScriptResult and any
 * other kind to handleScriptValue, with the owning capture instance passed along.
 */
package com.lanvotro.instrument.internal;

import android.webkit.ValueCallback;

public final class ResultCallback2 implements ValueCallback {

    public final int kind;
    public final WebContentCapture owner;

    public ResultCallback2(WebContentCapture owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // A value that is not a String throws ClassCastException in either branch.
        switch (kind) {
            case 0: {
                WebContentCapture.handleScriptResult(owner, (String) value);
                return;
            }
            default: {
                WebContentCapture.handleScriptValue(owner, (String) value);
            }
        }
    }
}
