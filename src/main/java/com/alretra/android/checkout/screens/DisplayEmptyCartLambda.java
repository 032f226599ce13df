/*
 * Captures the arguments of an empty-cart component call so the Compose runtime can run that call
 * again by itself. It passes the stored modifier, icon resource, title, back callback and flags
 * back in unchanged.
 */
package com.alretra.android.checkout.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DisplayEmptyCartLambda implements Function2 {
    public final Modifier $modifier;
    public final int $iconRes;
    public final String $title;
    public final Function0 $onBack;
    public final int $$changed;
    public final int $$default;

    public DisplayEmptyCartLambda(Modifier modifier, int iconRes, String title, Function0 onBack, int changed, int defaults) {
        this.$modifier = modifier;
        this.$iconRes = iconRes;
        this.$title = title;
        this.$onBack = onBack;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Sets the lowest bit of the stored changed flags before updateChangedFlags converts them.
        // The int passed to invoke is unboxed, so a null throws, and is otherwise ignored.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DisplayEmptyCartComponentKt.DisplayEmptyCartComponent(this.$modifier, this.$iconRes, this.$title, this.$onBack, composer, $changed, this.$$default);
        return Unit.INSTANCE;
    }
}
