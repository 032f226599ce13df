/*
 * A no-argument action that writes a Boolean into a shared MutableState, with the write chosen by
 * lambdaId. Ids 0, 2, 10, 12, 16, 18 and 24 invert the current value. Ids 6, 9, 13, 15, 21 and 22
 * set true. Ids 1, 3, 4, 5, 7, 8, 11, 14, 17, 19, 20 and 23, and every other value, set false.
 * Each branch returns Unit. The state object is shared by reference, so the write is seen by every
 * reader of that MutableState.
 */
package com.alretra.android.purchases.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    /**
     * Several ids share each behaviour. Editing one case's body therefore changes only the actions
     * built with that exact number, not the others with the same effect.
     */
    public final int lambdaId;
    public final MutableState state;

    public ToggleStateAction(MutableState state, int lambdaId) {
        this.lambdaId = lambdaId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                // Toggling first reads the current value and casts it to Boolean. A null value
                // throws NullPointerException, and a non-Boolean value throws ClassCastException.
                // Example: false becomes true, and a second invoke returns it to false.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                // Fixed writes such as this never read the state, so they cannot fail on a null or
                // non-Boolean current value.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            // Covers 25 and above as well as negative ids, so an unknown id quietly clears the
            // flag.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
