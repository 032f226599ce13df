/*
 * Adapts a one-argument callback into a no-argument action. Each call to invoke passes a fixed
 * value chosen by caseIndex and returns Unit, so one class can stand in for several small click
 * handlers.
 */
package com.alretra.android.checkout.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAction implements Function0 {
    public final int caseIndex;
    public final Function1 callback;

    public BooleanCallbackAction(Function1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 1 is the only one that sends TRUE. Indices 0, 2, 3 and 4 send FALSE. Index 5 and
        // any other index send a fixed contact-page string, so a callback built for those indices
        // must accept a String.
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke("https://www.park.example/contact-us");
                return Unit.INSTANCE;
            default:
                this.callback.invoke("https://www.park.example/contact-us");
                return Unit.INSTANCE;
        }
    }
}
