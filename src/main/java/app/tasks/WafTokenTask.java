/*
 * Defers a static call on a findFromException handler and a WAFTokenResultCallback: selector 0
 * runs d and any other selector runs b, with both receiving the same handler and callback.
 */
package app.tasks;

import com.amazonaws.waf.mobilesdk.h.findFromException;
import com.amazonaws.waf.mobilesdk.token.WAFTokenResultCallback;

public final class WafTokenTask implements Runnable {
    public final findFromException handler;
    public final WAFTokenResultCallback callback;
    public final int selector;
    public WafTokenTask(findFromException handler, WAFTokenResultCallback callback, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.callback = callback;
    }
    @Override
    public final void run() {
        // Only 0 is special. Every other value, negatives included, takes the default branch.
        switch (this.selector) {
            case 0:
                findFromException.d(handler, callback);
                break;
            default:
                findFromException.b(handler, callback);
        }
    }
}
