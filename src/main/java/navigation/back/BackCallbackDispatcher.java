/*
 * Forwards each platform back invocation to a target object whose type is chosen by the stored
 * kind.
 */
package navigation.back;

import android.window.OnBackInvokedCallback;

import androidx.navigationevent.OnBackInvokedInput;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackCallbackDispatcher implements OnBackInvokedCallback {
    // 0 dispatches to an OnBackInvokedInput, anything else to a MaterialBackHandler.
    public final int kind;
    public final Object target;

    /**
     * The target's type is not checked here, so a target that does not match kind fails with
     * ClassCastException only when onBackInvoked runs.
     */
    public BackCallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((OnBackInvokedInput) this.target).a();
                return;
            default:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                return;
        }
    }
}
