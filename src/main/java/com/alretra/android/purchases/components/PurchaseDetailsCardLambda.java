package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart callback for the purchase details card. It has no selector, so every call redraws the
 * same card with the captured arguments.
 */
public final class PurchaseDetailsCardLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final Function3 primaryAction;
    public final Function3 variant;
    public final boolean highlighted;
    public final int changed;
    public final int defaults;

    public PurchaseDetailsCardLambda(Modifier modifier, String str, String str2, int i, Function3 function3, Function3 function32, boolean z, int i2, int i3) {
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.iconRes = i;
        this.primaryAction = function3;
        this.variant = function32;
        this.highlighted = z;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument or a non-Integer second one throws before any drawing
        // happens.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 0 set; defaults is passed through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PurchaseDetailsCardComponentKt.PurchaseDetailsCardComponent(this.modifier, this.title, this.subtitle, this.iconRes, this.primaryAction, this.variant, this.highlighted, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
