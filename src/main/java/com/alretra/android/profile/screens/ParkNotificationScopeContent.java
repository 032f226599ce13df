/*
 * Supplies the box and column content of the park notification screen from five shared
 * MutableStates. Variant 0 renders the BoxScope content, and any other variant renders the
 * ColumnScope content. Both branches pass the same five states in the same order, so the two parts
 * share one set of state.
 */
package com.alretra.android.profile.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function3;

public final class ParkNotificationScopeContent implements Function3 {
    public final int variant;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState tertiaryState;
    public final MutableState quaternaryState;
    public final MutableState quinaryState;

    /**
     * The five states must be given in the order the screen functions expect; nothing here checks
     * which is which.
     */
    public ParkNotificationScopeContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i) {
        this.variant = i;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.tertiaryState = mutableState3;
        this.quaternaryState = mutableState4;
        this.quinaryState = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // The third argument must be a non-null Integer; its value is forwarded as the
                // final int argument.
                return ParkNotificationScreenKt.parkNotificationBoxContent(this.primaryState, this.secondaryState, this.tertiaryState, this.quaternaryState, this.quinaryState, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ParkNotificationScreenKt.parkNotificationColumnContent(this.primaryState, this.secondaryState, this.tertiaryState, this.quaternaryState, this.quinaryState, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
