/*
 * Wraps a branch on the payment state as a no-argument action. Each run reads the enable-payment
 * flag from the captured PaymentState, runs exactly one of two callbacks, then returns Unit.
 */
package com.alretra.android.checkout.screens;

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentConditionalAction implements Function0 {
    public final int caseIndex;
    public final PaymentState state;
    public final Function0 onTrue;
    public final Function0 onFalse;

    public PaymentConditionalAction(PaymentState state, Function0 onTrue, Function0 onFalse, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The flag is read from the stored state object at call time, not when the action
                // is built, and every index runs this same check.
                if (this.state.getShouldEnablePayment()) {
                    this.onTrue.invoke();
                } else {
                    this.onFalse.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (this.state.getShouldEnablePayment()) {
                    this.onTrue.invoke();
                } else {
                    this.onFalse.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
