/*
 * Bridges completion and load callbacks to static handlers on WebContentCapture, passing the
 * stored capture instance along so one object can serve both listener roles.
 */
package com.lanvotro.instrument.internal;

public final class CallbackAdapter implements WebContentCapture.CompletionListener, LoadListener {

    public final WebContentCapture owner;

    public CallbackAdapter(WebContentCapture instance) {
        owner = instance;
    }

    @Override
    public void onComplete(Object value) {
        // The completion value is cast to Boolean, so any other type throws ClassCastException
        // here.
        WebContentCapture.handleComplete(owner, (Boolean)value);
    }

    @Override
    public void onLoad(String html, boolean cropped) {
        WebContentCapture.handleLoad(owner, html, cropped);
    }
}
