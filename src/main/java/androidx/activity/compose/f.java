/*
 * Function0 that reapplies the captured enabled flag and callback to an existing back handler and
 * returns Unit. Kind 0 treats c as a ComposeBackHandler and d as a Function0; any other kind
 * treats them as a ComposePredictiveBackHandler and a Function2.
 */
package androidx.activity.compose;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.compose.internal.BackHandlerCompat;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class f implements Function0 {

    public final int a;

    public final BackHandlerCompat c;
    public final boolean b;
    public final Function d;

    /**
     * Argument order differs from field order: kind goes to a, backHandler to c, enabled to b and
     * callback to d.
     */
    public f(BackHandlerCompat backHandler, boolean enabled, Function callback, int kind) {
        this.a = kind;
        this.c = backHandler;
        this.b = enabled;
        this.d = callback;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: {
                ComposeBackHandler handler = (ComposeBackHandler) c;
                Function0 callback = (Function0) this.d;
                OnBackPressedCallback backPressedCallback = handler.a;
                backPressedCallback.setEnabled(b);
                handler.b.i(b);
                // The callback field is overwritten on each run, so the handler keeps only the
                // latest lambda passed in.
                handler.c = callback;
                return Unit.INSTANCE;
            }
            default: {
                ComposePredictiveBackHandler handler = (ComposePredictiveBackHandler) c;
                Function2 callback = (Function2) this.d;
                handler.f(b);
                handler.d = callback;
                return Unit.INSTANCE;
            }
        }
    }
}
