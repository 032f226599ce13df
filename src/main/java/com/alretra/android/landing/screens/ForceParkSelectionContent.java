/*
 * Replays a call to ForceParkSelectionScreenKt.HomeParkUpdateContent as a Function2 that takes a
 * Composer and an Integer. The state, callbacks and change flags captured at construction are
 * passed again on every invoke.
 */
package com.alretra.android.landing.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForceParkSelectionContent implements Function2 {
    public final int $$changed;
    public final Function2 onAction;
    public final Function0 onClose;
    public final ForceParkSelectionState state;
    public final int $id;

    /**
     * The constructor order differs from the field order: state, onAction, onClose, the change
     * flags, then the id.
     */
    public ForceParkSelectionContent(ForceParkSelectionState forceParkSelectionState, Function2 function2, Function0 function0, int i, int i2) {
        this.onAction = function2;
        this.onClose = function0;
        this.state = forceParkSelectionState;
        this.$$changed = i;
        this.$id = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$id;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call, so the id does not change what is rendered here. Each
        // branch returns Unit.
        switch (i) {
            case 0:
                // Passes the stored flags with the lowest bit set, run through updateChangedFlags,
                // rather than the raw value. For example, stored flags of 4 become 4 | 1 = 5
                // before normalization.
                ForceParkSelectionScreenKt.HomeParkUpdateContent(this.state, this.onAction, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ForceParkSelectionScreenKt.HomeParkUpdateContent(this.state, this.onAction, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
