/*
 * Adapts a WebView ValueCallback to one of two static handlers chosen by kind: 0 passes the string
 * result to WebContentCapture with the owner as a CallbackAdapter, and any other kind passes it to
 * ScriptRunner.
 */
package com.lanvotro.instrument.internal;

import android.webkit.ValueCallback;

public final class ObjectResultCallback implements ValueCallback {

    public final int kind;
    public final Object owner;

    public ObjectResultCallback(Object object, int kind) {
        this.kind = kind;
        owner = object;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The value must be a String or null, and the owner must match the chosen kind, or a cast
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                WebContentCapture.deliverResult((CallbackAdapter)owner, (String)value);
                return;
            }
            default: {
                ScriptRunner.handleResult((ScriptRunner)owner, (String)value);
            }
        }
    }
}
