/*
 * Holds every argument of one DisplayFavouriteView_yrwZFoE call and replays it when invoked with a
 * Composer, returning Unit; all fields are final, so each replay passes the same values.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FavouriteViewLambda implements Function2 {
    public final Modifier modifier;
    public final boolean isFavourite;
    public final boolean enabled;
    public final Function0 onClick;
    public final long color;
    public final int changed;
    public final int defaults;

    public FavouriteViewLambda(Modifier modifier, boolean isFavourite, boolean enabled, Function0 onClick, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.isFavourite = isFavourite;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The incoming Integer is unboxed and ignored; the callee gets the stored changed mask
        // with bit 0 set, e.g. 0 becomes 1, plus the unchanged defaults mask.
        DisplayFavouriteViewKt.DisplayFavouriteView_yrwZFoE(modifier, isFavourite, enabled, onClick, color, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
