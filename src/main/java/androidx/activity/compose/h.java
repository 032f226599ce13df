/*
 * Function1 that passes a ComposePredictiveBackHandler to the dispatcher's a method and returns a
 * cleanup object holding both. Kind 0 expects a DisposableEffectScope and returns an onDispose
 * object; any other kind expects a LifecycleStartStopEffectScope and returns an onStopOrDispose
 * object that also keeps the scope. It mirrors kinds 0 and 1 of e, which do the same for
 * ComposeBackHandler.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class h implements Function1 {

    public final int a;

    public final BackHandlerDispatcherCompat b;
    public final ComposePredictiveBackHandler c;

    public h(BackHandlerDispatcherCompat dispatcher, ComposePredictiveBackHandler predictiveHandler, int kind) {
        this.a = kind;
        this.b = dispatcher;
        this.c = predictiveHandler;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = a;
        BackHandlerDispatcherCompat dispatcherCompat = b;
        final ComposePredictiveBackHandler backHandler = c;
        switch (i) {
            case 0: {
                // A scope of any other type fails this cast with ClassCastException before the
                // dispatcher is touched.
                DisposableEffectScope scope = (DisposableEffectScope) p1;
                dispatcherCompat.a(backHandler);
                return new PredictiveBackHandlerKt$PredictiveBackHandler$lambda$4$0$$inlined$onDispose$1(dispatcherCompat, backHandler);
            }
            default: {
                LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) p1;
                // The handler is passed to the dispatcher before the cleanup object is built, so
                // that object always refers to a handler already handed over.
                dispatcherCompat.a(backHandler);
                return new PredictiveBackHandlerKt$PredictiveBackHandler$lambda$6$0$$inlined$onStopOrDispose$1(scope, dispatcherCompat, backHandler);
            }
        }
    }
}
