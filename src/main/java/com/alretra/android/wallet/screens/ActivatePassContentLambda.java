/*
 * Holds captured values for a Compose content function that takes a Composer and an Integer, and
 * forwards them to one of two ActivatePassScreenKt functions. The constructor used fixes kind, and
 * invoke reads kind to choose the target function and to cast state and action back to their real
 * types.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivatePassContentLambda implements Function2 {
    public final int kind;
    /**
     * Typed as Object because it holds a State for kind 0 and a DatePickerState for kind 1; invoke
     * casts it back according to kind.
     */
    public final Object state;
    public final Function0 callback;
    public final Function action;

    public ActivatePassContentLambda(State state, Function0 function0, Function0 function02) {
        this.kind = 0;
        this.state = state;
        this.callback = function0;
        this.action = function02;
    }

    public ActivatePassContentLambda(Function0 function0, DatePickerState datePickerState, Function1 function1) {
        this.kind = 1;
        this.callback = function0;
        this.state = datePickerState;
        this.action = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ActivatePassScreenKt.stateActionsContent((State) this.state, this.callback, (Function0) this.action, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ActivatePassScreenKt.datePickerContent(this.callback, (DatePickerState) this.state, (Function1) this.action, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
