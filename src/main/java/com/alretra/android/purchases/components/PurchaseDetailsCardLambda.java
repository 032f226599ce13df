/*
 * Captures every argument of PurchaseDetailsCardComponent, including two composable content slots
 * and a highlighted flag, so the card can be drawn again with a new Composer. There is no id
 * switch: each invoke makes the same call and returns Unit.
 */
package com.alretra.android.purchases.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PurchaseDetailsCardLambda implements Function2 {
    public final Modifier modifier;
    public final String highlight;
    public final String imageUrl;
    public final int image;
    public final Function3 cardContent;
    public final Function3 buttonContent;
    public final boolean highlighted;
    /**
     * changed is adjusted on each call, while defaults is forwarded as is. The two must reach the
     * callee in the positions it expects.
     */
    public final int changed;
    public final int defaults;

    public PurchaseDetailsCardLambda(Modifier modifier, String highlight, String imageUrl, int image, Function3 cardContent, Function3 buttonContent, boolean highlighted, int changed, int defaults) {
        this.modifier = modifier;
        this.highlight = highlight;
        this.imageUrl = imageUrl;
        this.image = image;
        this.cardContent = cardContent;
        this.buttonContent = buttonContent;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A null or non-Integer second argument throws on the unboxing that follows. Its value is
        // unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored flags, for example 8 becomes 9, before Compose's
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PurchaseDetailsCardComponentKt.PurchaseDetailsCardComponent(this.modifier, this.highlight, this.imageUrl, this.image, this.cardContent, this.buttonContent, this.highlighted, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
