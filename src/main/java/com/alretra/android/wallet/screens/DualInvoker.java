/*
 * Runs two captured actions in sequence, first then second, as one click handler. Every kind does
 * the same thing, so kind does not change the behaviour.
 */
package com.alretra.android.wallet.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DualInvoker implements Function0 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    public DualInvoker(Function0 first, Function0 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // If first throws, second is not run.
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
