/*
 * Function1 that, given a LifecycleStartStopEffectScope, pushes the captured enabled flag into a
 * back handler and returns an onStopOrDispose object built from that scope and handler. Field a
 * picks the branch: 0 treats the stored BackHandlerCompat as a ComposeBackHandler, and any other
 * value treats it as a ComposePredictiveBackHandler, so pairing the wrong kind with a handler
 * throws ClassCastException.
 */
package androidx.activity.compose;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class d implements Function1 {

    public final int a;

    public final BackHandlerCompat c;
    public final boolean b;

    /**
     * kind is stored into a and enabled into b once, so the flag applied on each invoke is the one
     * captured at construction.
     */
    public d(BackHandlerCompat backHandler, boolean enabled, int kind) {
        this.a = kind;
        this.c = backHandler;
        this.b = enabled;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = a;
        final BackHandlerCompat backHandler = this.c;
        switch (i) {
            case 0: {
                ComposeBackHandler handler = (ComposeBackHandler) backHandler;
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) p1;
                OnBackPressedCallback callback = handler.a;
                // The platform callback and handler.b receive the same flag back to back; kind 0
                // of f makes these same two calls.
                callback.setEnabled(b);
                handler.b.i(b);
                return new BackHandlerKt$BackHandler$lambda$3$0$$inlined$onStopOrDispose$1(scope, handler);
            }
            default: {
                ComposePredictiveBackHandler handler = (ComposePredictiveBackHandler) backHandler;
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) p1;
                handler.f(b);
                return new PredictiveBackHandlerKt$PredictiveBackHandler$lambda$3$0$$inlined$onStopOrDispose$1(scope, handler);
            }
        }
    }
}
