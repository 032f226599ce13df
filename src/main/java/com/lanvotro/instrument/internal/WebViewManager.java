/*
 * Keeps one manager per WebView in a shared concurrent map keyed by the view's hash code, and ties
 * each view to a messenger and an optional script bridge. Managers are created on demand by get,
 * or by a reflective proxy over the platform WebView provider that registers new views as they are
 * made. Bridges can only be built after onConfigReceived sets the static configured flag and
 * registers for lifecycle events. After that, pause, suspend and stop reset bridges, resume
 * creates or restarts them, and cookie changes push fresh session context to views that are ready
 * and shown.
 */
package com.lanvotro.instrument.internal;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanvotro.instrument.LanvoTro;
import com.lanvotro.instrument.SessionCookieOnChangeListener;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class WebViewManager {
    /**
     * Keys are WebView hash codes, the same value each manager keeps in viewId, so lookups and
     * removals by view or by id go through this map.
     */
    private static final ConcurrentHashMap<Integer, WebViewManager> instances = new ConcurrentHashMap<>();
    /**
     * Set by onConfigReceived and cleared on SDK_STOP; while false, createBridge builds nothing.
     */
    private static boolean configured = false;
    /**
     * Marks that the reflective provider swap has been attempted, whether it succeeded or not.
     */
    private static boolean factoryHooked = false;
    /**
     * Once true, installWebViewHook and onConfigReceived skip installing the hook again.
     */
    private static boolean factoryInstalled = false;
    private static boolean lifecycleRegistered = false;
    private static boolean cookieListenerAdded = false;
    private ScriptBridge scriptBridge;
    /**
     * A ready bridge clears the JsBridge destroyed flag so a later onBeforeUnload can trigger
     * teardown again.
     */
    private final ScriptBridge.ReadyListener callback = new ScriptBridge.ReadyListener() {
        @Override
        public final void onReady(boolean ready) {
            if (ready) {
                WebViewManager.this.jsBridge.destroyed = false;
            }
        }
    };
    private OnLoadListener onLoadListener;
    /**
     * Set by the messenger's onReady while the view is alive and cleared by onReset;
     * refreshContext and onCookieChange send context only while it is true.
     */
    private boolean ready = false;
    private final WebViewMessenger messenger;
    /**
     * Held weakly so the manager does not keep the WebView alive; getView unregisters the manager
     * once the view is gone.
     */
    private final WeakReference<WebView> viewRef;
    private final int viewId;
    private final WebViewLogger logger;
    private final SessionState sessionState;
    private final JsBridge jsBridge;

    public interface OnLoadListener {
        void onLoad();
    }


    public final class JsBridge {
        /**
         * Makes unload handling run once per page; set on the first onBeforeUnload, cleared by
         * onReset or a ready bridge.
         */
        boolean destroyed = false;

        @JavascriptInterface
        public final void onBeforeUnload() {
            if (!this.destroyed) {
                this.destroyed = true;
                // Posted to the main thread because createBridge builds a bridge only when called
                // there.
                Threads.runOnMainThread(() -> handleDestroy());
            }
        }

        @JavascriptInterface
        public final void onSecurityPolicyViolation(String directive, String blockedUri) {
            Threads.runInBackground(() -> handleContext(directive, blockedUri));
        }

        private void handleDestroy() {
            WebViewManager.this.createBridge();
            if (WebViewManager.this.scriptBridge != null) {
                WebViewManager.this.scriptBridge.onUnload();
            }
        }

        private void handleContext(String directive, String src) {
            WebViewManager.this.logger.logCspError(directive, src);
        }
    }

    public interface ViewConsumer {
        void accept(WebViewManager webViewManager);
    }

    private static WebViewManager getOrCreate(WebView view, boolean checkHybrid) {
        if (view == null) {
            return null;
        }
        // Looked up by hashCode, matching the viewId key used when storing at 389.
        WebViewManager manager = instances.get(Integer.valueOf(view.hashCode()));
        if (manager == null) {
            WebViewLogger logger = new WebViewLogger(String.valueOf(view.hashCode()));
            // If construction throws, for example with no message factory, the failure is logged,
            // nothing is stored and null is returned, so the next call tries again.
            try {
                manager = new WebViewManager(SdkContext.getInstance(), view, logger, checkHybrid);
                instances.put(Integer.valueOf(manager.viewId), manager);
            } catch (Throwable th) {
                logger.logWvmException();
            }
        }
        return manager;
    }

    public static WebViewManager get(WebView view) {
        // checkHybrid is false here, marking a lookup that did not come from the provider hook.
        return getOrCreate(view, false);
    }

    private WebViewManager(SdkContext config, WebView view, WebViewLogger logger, boolean checkHybrid) {
        this.viewRef = new WeakReference<>(view);
        this.viewId = view.hashCode();
        this.logger = logger;
        this.sessionState = config.getSessionState();
        MessageFactory factory = config.getMessageFactory();
        // Without a message factory no messenger can be built, so the constructor falls through to
        // the exception at 444.
        if (factory != null) {
            this.messenger = new WebViewMessenger(view, factory, config.getMessagingConfig(), logger, config.getWebViewOptions(), new MessengerListener() {
                @Override
                public final void onReset() {
                    WebViewManager.this.ready = false;
                    WebViewManager.this.jsBridge.destroyed = false;
                }

                @Override
                public final void onReady() {
                    // getView also removes this manager when the view is dead, so ready stays
                    // false for a dead view.
                    if (WebViewManager.this.getView() != null) {
                        WebViewManager.this.ready = true;
                        if (WebViewManager.this.hasSession()) {
                            WebViewManager.this.setContext(WebViewManager.this.sessionState.getSessionCookie(), WebViewManager.this.sessionState.getUserCookie());
                        } else {
                            // With no session yet, context is not sent now; refreshContext or a
                            // cookie change can send it later.
                            logger.logStartFailed("wait");
                        }
                    }
                }

                @Override
                public final void onFrameLoaded(String url) {
                    WebView view = WebViewManager.this.getView();
                    if (view != null) {
                        // Stores the frame URL as the view's "qframe" attribute before the load
                        // listener runs.
                        ViewAttributes.set(ViewAttributes.of(view), "qframe", url);
                    }
                    if (WebViewManager.this.onLoadListener != null) {
                        WebViewManager.this.onLoadListener.onLoad();
                    }
                }
            });
            this.jsBridge = new JsBridge();
            // Exposes JsBridge to page JavaScript under the name "QM".
            view.addJavascriptInterface(this.jsBridge, "QM");
            logger.logDetected(checkHybrid);
            // Tries to build and start a bridge straight away; before configuration createBridge
            // leaves it null and nothing starts.
            updateBridge();
            return;
        }
        throw new IllegalStateException("MessageFactory has not been initialized");
    }

    private void updateBridge() {
        if (this.scriptBridge == null) {
            createBridge();
        }
        // createBridge may still leave scriptBridge null, so start runs only when a bridge exists.
        ScriptBridge bridge = this.scriptBridge;
        if (bridge != null) {
            bridge.start();
        }
    }

    private void createBridge() {
        if (configured && ScriptBridge.isEnabled() && Threads.isMainThread()) {
            WebView view = getView();
            if (view != null && this.scriptBridge == null) {
                try {
                    this.scriptBridge = new ScriptBridge(view, this.logger, this.callback);
                } catch (Throwable th) {
                    this.logger.logJsiException();
                }
            }
        }
    }

    /**
     * Removes each manager whose view is gone or whose Activity is destroyed, logging each
     * removal; removing through the iterator is allowed on a ConcurrentHashMap during iteration.
     */
    private static void purgeDestroyed() {
        Iterator<Map.Entry<Integer, WebViewManager>> itr = instances.entrySet().iterator();
        while (itr.hasNext()) {
            WebViewManager manager = itr.next().getValue();
            if (manager != null && isViewDead(manager.viewRef.get())) {
                manager.logger.logDestroyed();
                itr.remove();
            }
        }
    }

    /**
     * A null view counts as dead. Otherwise the view is dead only if its context is a destroyed
     * Activity, so a view that has not loaded its first page yet, or one with a non-Activity
     * context, never counts as dead.
     */
    public static boolean isViewDead(WebView view) {
        if (view != null) {
            return view.getContext() instanceof Activity ? ((Activity) view.getContext()).isDestroyed() : false;
        }
        return true;
    }

    private void resetBridge() {
        // Stops messaging and drops the bridge reference, so the next updateBridge builds a fresh
        // bridge.
        this.messenger.stop();
        this.scriptBridge = null;
    }

    /**
     * A dead view has the side effect of unregistering this manager.
     */
    private WebView getView() {
        WebView view = this.viewRef.get();
        if (!isViewDead(view)) {
            return view;
        }
        this.logger.logDestroyed();
        instances.remove(Integer.valueOf(this.viewId));
        return null;
    }

    private static void forEachInstance(ViewConsumer action) {
        // Iterates over a copy of the keys, so actions that remove entries, such as getView on a
        // dead view, do not disturb the loop; removed ids give null and are skipped.
        for (Integer id : new HashSet<>(instances.keySet())) {
            WebViewManager manager = instances.get(id);
            if (manager != null) {
                action.accept(manager);
            }
        }
    }

    public static void forEach(ViewConsumer action) {
        forEachInstance(action);
    }

    private static void broadcastRefresh() {
        forEachInstance(manager -> manager.updateBridge());
    }

    private static void broadcastReset() {
        forEachInstance(manager -> manager.updateBridge());
    }

    private void setContext(String sid, String uid) {
        // When the SDK is stopped no context is sent; only "not_running" is logged.
        if (SdkState.isStopped()) {
            this.logger.logStartFailed("not_running");
        } else {
            this.messenger.sendContext(sid, uid, SdkState.isNewSession(), new WebViewMessenger.ResponseHandler("set-context") {
                @Override
                public final void onResponse(String type) {
                    super.onResponse(type);
                    // Runs after the default response handling so the messenger learns the context
                    // went out.
                    WebViewManager.this.messenger.onContextSent();
                }
            });
        }
    }

    public static void refreshContext(int id) {
        WebViewManager manager = instances.get(id);
        // Needs a known id, a non-empty session and a ready messenger; otherwise nothing happens.
        if (manager != null && !manager.sessionState.isEmpty() && manager.ready) {
            manager.setContext(manager.sessionState.getSessionCookie(), manager.sessionState.getUserCookie());
        }
    }

    public static void onCookieChange(WebViewManager manager, String sessionCookie, String userCookie) {
        View view = manager.getView();
        if (view != null && manager.ready) {
            // A ready view that is not shown gets no context and is logged as "not_shown".
            if (view.isShown()) {
                manager.setContext(sessionCookie, userCookie);
                return;
            }
            manager.logger.logStartFailed("not_shown");
        }
    }

    private static void registerWebView(WebView webView) {
        // The SDK's own InternalWebView instances are skipped; any other view is registered with
        // checkHybrid true.
        if (!(webView instanceof WebViewSupport.InternalWebView)) {
            getOrCreate(webView, true);
        }
    }

    private boolean hasSession() {
        return !this.sessionState.isEmpty();
    }

    public final void setOnLoadListener(OnLoadListener onLoadListener2) {
        this.onLoadListener = onLoadListener2;
    }

    /**
     * Does nothing while the SDK is disabled. Only the first call registers the lifecycle listener.
     * Setting configured lets bridges be built, and views registered earlier get theirs rebuilt on
     * the main thread.
     */
    public static void onConfigReceived(JSONObject data, SdkContext config) {
        if (config.isEnabled()) {
            SdkConfig sdkConfig = config.getConfig();
            // Installs the hook here if it was not installed earlier, with "hook_factory"
            // defaulting to true when absent.
            if (!factoryInstalled) {
                installWebViewHook(config, sdkConfig.getSubscription(), data.optBoolean("hook_factory", true));
                Logger2.sendSdkInfo("wv late init");
            }
            if (!lifecycleRegistered) {
                config.getLifecycle().addListener(event -> handleLifecycle(event));
                lifecycleRegistered = true;
            }
            ScriptBridge.configure(data, sdkConfig);
            configured = true;
            if (!instances.isEmpty()) {
                // Posted to the main thread because createBridge only builds bridges there.
                Threads.runOnMainThread(() -> broadcastReset());
            }
        }
    }

    public static void installWebViewHook(SdkContext config, String name, boolean hookFactory) {
        // Any failure in the reflective swap is swallowed, yet factoryHooked and factoryInstalled
        // are still set, so the swap is not attempted again.
        if (!factoryInstalled) {
            try {
                config.setWebViewSubscription(name);
                if (hookFactory && !factoryHooked) {
                    try {
                        Class<?> wvfCls = Class.forName("android.webkit.WebViewFactory");
                        Class<?> wvfcCls = Class.forName("android.webkit.WebViewFactoryProvider");
                        // The current static provider is read so the proxy can wrap it while the
                        // static field is replaced.
                        Object original = Reflection.getFieldValue((Object) null, wvfCls, "sProviderInstance");
                        // Replaces the WebView provider so newly created WebViews get registered
                        Reflection.setStaticField(wvfCls, "sProviderInstance", new WebViewHooks.ProviderHandler(original, wvfCls, wvfcCls, view -> registerWebView(view)).createProxy());
                    } catch (Throwable t) {
                    }
                    factoryHooked = true;
                }
                factoryInstalled = true;
            } catch (Throwable th) {
            }
        }
    }

    private static void handleLifecycle(Lifecycle.Event event) {
        switch (event) {
            // Registers a cookie listener that sends each change to every manager through
            // onCookieChange.
            case SDK_START:
                // Only the first SDK_START adds the cookie listener.
                if (!cookieListenerAdded) {
                    cookieListenerAdded = true;
                    LanvoTro.addSessionCookieOnChangeListener(new SessionCookieOnChangeListener() {
                        @Override
                        public final void onChange(String name, String value) {
                            WebViewManager.forEach(manager -> onCookieChange(manager, name, value));
                        }
                    });
                }
                return;
            case SDK_RESUME:
                // Posted to the main thread so createBridge can rebuild bridges that pause or stop
                // dropped.
                Threads.runOnMainThread(() -> broadcastRefresh());
                return;
            case SDK_PAUSE:
            case APP_SUSPEND:
                // Pause and suspend stop messaging and drop bridges on every manager but keep the
                // managers registered.
                forEachInstance(manager -> manager.resetBridge());
                return;
            case SDK_STOP:
                // Clearing configured first blocks bridge creation until the next config arrives;
                // dead views are purged on the main thread and the rest have their bridges reset.
                configured = false;
                Threads.runOnMainThread(() -> purgeDestroyed());
                forEachInstance(manager -> manager.resetBridge());
                return;
            default:
                return;
        }
    }
}
