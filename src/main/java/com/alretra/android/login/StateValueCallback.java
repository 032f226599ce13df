/*
 * Reads the current email input from a Compose State and hands it to a one-argument callback on
 * each invoke. Kind 0 treats the state value as LoginState, and kind 1 and any other kind treat it
 * as SignupState. The value is read at call time, so each call sees the state's latest email
 * input.
 */
package com.alretra.android.login;

import androidx.compose.runtime.State;

import com.alretra.kmp.auth.presentation.login.model.LoginState;
import com.alretra.kmp.auth.presentation.signup.model.SignupState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueCallback implements Function0 {

    // Selects which state type the value is read from.
    public final int kind;

    public final Function1 onValueChange;

    public final State state;

    public StateValueCallback(Function1 onValueChange, State state, int kind) {
        this.kind = kind;
        this.onValueChange = onValueChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // A state value of a type other than the one the kind expects throws
                // ClassCastException here.
                String currentValue = ((LoginState) state.getValue()).getEmailInput();
                onValueChange.invoke(currentValue);
                return Unit.INSTANCE;
            }

            case 1: {
                String currentValue = ((SignupState) state.getValue()).getEmailInput();
                onValueChange.invoke(currentValue);
                return Unit.INSTANCE;
            }

            default: {
                String currentValue = ((SignupState) state.getValue()).getEmailInput();
                onValueChange.invoke(currentValue);
                return Unit.INSTANCE;
            }
        }
    }
}
