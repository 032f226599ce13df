/*
 * Fills a three-argument Compose content slot (column scope, composer, changed value) with one of
 * two sheet bodies, chosen by kind. Both bodies receive the same dismiss callback and mutable
 * state, and whatever the body returns is returned unchanged.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.alretra.android.debug.DevSettingsScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BottomSheetScopeLambda implements Function3 {
    // 0 renders the activate pass sheet content, anything else the dev settings menu
    public final int kind;
    public final Function1 onDismiss;
    public final MutableState state;

    /**
     * The constructor takes kind, state, callback in that order, which differs from the field
     * order.
     */
    public BottomSheetScopeLambda(int kind, MutableState state, Function1 onDismiss) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                // The arguments are cast without checks, so the caller must pass a ColumnScope, a
                // Composer and an Integer.
                return DevSettingsScreenKt.ParkSelectorMenuContent(this.onDismiss, this.state, (ColumnScope) scopeArg, (Composer) composerArg, (Integer) changedArg);
            }
            case 0: {
                return ActivatePassBottomSheetKt.invokeBottomSheetContent(this.onDismiss, this.state, (ColumnScope) scopeArg, (Composer) composerArg, (Integer) changedArg);
            }
        }
    }
}
