/*
 * Runs one of two deferred actions on a stored target: selector 0 passes it to
 * findFromException.c, and any other value updates it as a GlobalActivityMonitor.
 */
package app.tasks;

import com.amazonaws.waf.mobilesdk.h.findFromException;
import com.urbanairship.app.GlobalActivityMonitor;

public final class ActivityStateTask implements Runnable {
    public final Object target;
    public final int selector;
    public ActivityStateTask(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                findFromException.c((findFromException) target);
                break;
            default:
                // The target is cast only here, so a target of the wrong type fails when the task
                // runs, not when it is constructed.
                GlobalActivityMonitor monitor = (GlobalActivityMonitor) target;
                monitor.g = false;
                monitor.a.setValue(Boolean.FALSE);
                monitor.i.a(monitor.f);
        }
    }
}
