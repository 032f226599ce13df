/*
 * Turns WebView events into one-line SDK info messages, each starting with "wv", a space and this
 * instance's tag, and hands every message to Logger2.sendSdkInfo.
 */
package com.lanvotro.instrument.internal;

public final class WebViewLogger {
    /**
     * Fixed at construction; WebViewManager passes the view's hash code as a string, so messages
     * from different views can be told apart.
     */
    private final String tag;

    public WebViewLogger(String str) {
        this.tag = str;
    }

    public final void logDestroyed() {
        Logger2.sendSdkInfo("wv " + this.tag + " destroyed");
    }

    public final void logWvmException() {
        Logger2.sendSdkInfo("wv " + this.tag + " wvm exception");
    }

    public final void logJsiException() {
        Logger2.sendSdkInfo("wv " + this.tag + " jsi exception");
    }

    public final void logChildReady() {
        Logger2.sendSdkInfo("wv " + this.tag + " received child-ready");
    }

    public final void logNewPage() {
        Logger2.sendSdkInfo("wv " + this.tag + " sent new-page");
    }

    public final void logStop() {
        Logger2.sendSdkInfo("wv " + this.tag + " sent stop");
    }

    public final void logTagInject() {
        Logger2.sendSdkInfo("wv " + this.tag + " tag_inject");
    }

    /**
     * The event text and its argument are first combined through b_2.y, and the result is placed
     * after the shared "wv <tag> " prefix; the other one-argument failure and frame methods below
     * follow the same pattern.
     */
    public final void logConnect(String type) {
        Logger2.sendSdkInfo("wv " + this.tag + " " + androidx.camera.core.impl.b_2.y("received connect ", type));
    }

    public final void logChildFrame(String url) {
        Logger2.sendSdkInfo("wv " + this.tag + " " + androidx.camera.core.impl.b_2.y("received child-frame ", url));
    }

    public final void logStartFailed(String reason) {
        Logger2.sendSdkInfo("wv " + this.tag + " " + androidx.camera.core.impl.b_2.y("start_failed ", reason));
    }

    public final void logTagInjectFailed(String error) {
        Logger2.sendSdkInfo("wv " + this.tag + " " + androidx.camera.core.impl.b_2.y("tag_inject_failed ", error));
    }

    public final void logNplInjectFailed(String error) {
        Logger2.sendSdkInfo("wv " + this.tag + " " + androidx.camera.core.impl.b_2.y("npl_inject_failed ", error));
    }

    public final void logCommsError(String error) {
        Logger2.sendSdkInfo("wv " + this.tag + " " + androidx.camera.core.impl.b_2.y("comms error ", error));
    }

    /**
     * The directive, a single-space literal and the message are all passed to t.k together with
     * the event text, so both CSP values end up in one log line.
     */
    public final void logCspError(String error, String message) {
        Logger2.sendSdkInfo("wv " + this.tag + " " + androidx.camera.camera2.internal.t.k("csp error ", error, " ", message));
    }

    public final void logSetContext(String user, String session, boolean freshContext, String pageName) {
        // After the user and session from t.p, the boolean freshContext is appended as "true" or
        // "false", then a space and the page name.
        String str = androidx.camera.camera2.internal.t.p("sent set-context ", user, " ", session, " ").append(freshContext).append(" ").append(pageName).toString();
        Logger2.sendSdkInfo("wv " + this.tag + " " + str);
    }

    /**
     * WebViewManager calls this with its checkHybrid flag, which is true only for views registered
     * through the provider hook.
     */
    public final void logDetected(boolean detected) {
        Logger2.sendSdkInfo("wv " + this.tag + " detected " + detected);
    }
}
