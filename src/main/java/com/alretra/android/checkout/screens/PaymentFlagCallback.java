/*
 * Turns a flag of the captured PaymentState into a no-argument action that hands a Boolean to a
 * one-argument callback and returns Unit; caseIndex picks which flag is sent.
 */
package com.alretra.android.checkout.screens;

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentFlagCallback implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final PaymentState state;

    public PaymentFlagCallback(Function1 callback, PaymentState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                {
                    // Indices 0 and 1 forward the name-on-card error flag unchanged, read from the
                    // state when the action runs.
                    Boolean isNameOnCardError = this.state.isNameOnCardError();
                    this.callback.invoke(isNameOnCardError);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Boolean isNameOnCardError = this.state.isNameOnCardError();
                    this.callback.invoke(isNameOnCardError);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Passes the toggled value of the option's checked flag.
                    Boolean toggled = !this.state.getSaveToWallet();
                    // For example, a saveToWallet of true sends false; any index other than 0 and
                    // 1 lands here.
                    this.callback.invoke(toggled);
                    return Unit.INSTANCE;
                }
        }
    }
}
