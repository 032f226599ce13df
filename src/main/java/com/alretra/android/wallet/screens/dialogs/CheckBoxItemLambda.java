/*
 * Re-runs the CheckBoxItem composable with the arguments it captured. It takes the composer and
 * changed value that Compose passes when restarting a composable, but supplies its own stored
 * flags instead of the passed-in value.
 */
package com.alretra.android.wallet.screens.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckBoxItemLambda implements Function2 {
    public final boolean checked;
    public final int changed;
    public final int changedAux;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final String label;

    public CheckBoxItemLambda(Modifier modifier, String label, boolean checked, boolean enabled, Function1 onCheckedChange, int changed, int changedAux) {
        this.modifier = modifier;
        this.label = label;
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.changedAux = changedAux;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Number) changedArg).intValue();
        // The stored changed flags get their lowest bit set before updateChangedFlags; for
        // example, a stored value of 6 becomes 7. The changedAux value is passed through
        // unchanged.
        int packedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PassIDLookupPostFailDialogKt.CheckBoxItem(modifier, label, checked, enabled, onCheckedChange, (Composer) composer, packedChanged, changedAux);
        return Unit.INSTANCE;
    }
}
