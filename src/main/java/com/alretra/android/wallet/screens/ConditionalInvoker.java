/*
 * Chooses between two captured actions on each click by reading a State at that moment. Kinds 0
 * and 1 both run primary when the ActivatePassHolderState is complete and secondary otherwise; any
 * other kind runs primary when the WalletState shows the user signed out and secondary when signed
 * in. Exactly one of the two actions runs per call.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.runtime.State;

import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderState;
import com.alretra.kmp.wallet.presentation.model.WalletState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
    public final int kind;
    public final Function0 primary;
    public final Function0 secondary;
    public final State state;

    public ConditionalInvoker(Function0 function0, Function0 function02, State state, int i) {
        this.kind = i;
        this.primary = function0;
        this.secondary = function02;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (((ActivatePassHolderState) this.state.getValue()).isComplete) {
                    this.primary.invoke();
                } else {
                    this.secondary.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (((ActivatePassHolderState) this.state.getValue()).isComplete) {
                    this.primary.invoke();
                } else {
                    this.secondary.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Note the negation: here primary is the signed-out path, the reverse of the
                // isComplete branches above.
                if (!((WalletState) this.state.getValue()).isSignedIn) {
                    this.primary.invoke();
                } else {
                    this.secondary.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
