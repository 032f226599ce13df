/*
 * Reports the value held in a MutableState to a one-argument callback when invoked. kind 1 first
 * flips a Boolean state and then reports the new value. Every other kind reports the state as a
 * String.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueCallback implements Function0 {
    // 1 toggles a boolean state before reporting it, anything else reports a string state
    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public StateValueCallback(int kind, MutableState state, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    /**
     * The two-argument constructor always selects the toggling behaviour.
     */
    public StateValueCallback(MutableState state, Function1 callback) {
        this.kind = 1;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // Any kind other than 1 behaves the same as 0. The state must hold a String or
                // null, or the cast throws.
                String value = (String) this.state.getValue();
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState mutableState = this.state;
                // The state is written first and then read back, so the callback sees the new
                // value: false becomes true, and true is reported. A null Boolean throws on
                // unboxing.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                Object value = mutableState.getValue();
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 0: {
                String value = (String) this.state.getValue();
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
