/*
 * Adapts the selection card content composable to the three-argument column content shape. The
 * caller's ColumnScope, Composer and changed int are forwarded together with the captured enabled
 * flag, flags, title and message.
 */
package com.alretra.android.wallet.screens.dialogs;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class VerifyAccountPopupLambda implements Function3 {
    public final String message;
    public final boolean enabled;
    public final int flags;
    public final String title;

    public VerifyAccountPopupLambda(String title, int flags, String message, boolean enabled) {
        this.enabled = enabled;
        this.flags = flags;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // The caller's changed value goes last, separate from the captured flags, which are passed
        // as the second argument.
        int resolvedFlags = ((Number) changedArg).intValue();
        return VerifyAccountPopupKt.selectionCardContent(this.enabled, this.flags, this.title, this.message, columnScope, composer, resolvedFlags);
    }
}
