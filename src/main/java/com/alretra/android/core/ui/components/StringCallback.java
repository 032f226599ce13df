/*
 * Turns a fixed String and a one-argument callback into a no-argument action that passes the
 * string to the callback and returns Unit.
 */
package com.alretra.android.core.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallback implements Function0 {

    /**
     * All the branches in invoke perform the same call, so every variant value gives the same
     * behaviour.
     */
    public final int variant;
    public final Function1 onStringInput;
    public final String value;

    /**
     * Parameters arrive as variant, value, callback.
     */
    public StringCallback(int variant, String value, Function1 onStringInput) {
        this.variant = variant;
        this.onStringInput = onStringInput;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The value is passed even when it is null. Each invoke calls the callback again,
                // so two clicks deliver the string twice.
                this.onStringInput.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.onStringInput.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                this.onStringInput.invoke(this.value);
                return Unit.INSTANCE;
            case 3:
                this.onStringInput.invoke(this.value);
                return Unit.INSTANCE;
            case 4:
                this.onStringInput.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.onStringInput.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
