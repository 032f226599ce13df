package com.alretra.android.wallet.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DualInvoker implements Function0 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    public DualInvoker(Function0 function0, Function0 function02, int i) {
        this.kind = i;
        this.first = function0;
        this.second = function02;
    }

    @Override
    public final Object invoke() {
        // Both kinds run first and then second, in that order. If first throws, second is skipped.
        switch (this.kind) {
            case 0:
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
