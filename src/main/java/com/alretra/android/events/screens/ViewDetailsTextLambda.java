/*
 * Draws a view details text with a click callback as a Kotlin two-argument function. Variant 0
 * calls the upcoming event list's displayTitle and returns its result. Any other variant calls
 * ViewDetailsText and returns Unit.INSTANCE.
 */
package com.alretra.android.events.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.purchases.components.CompareBenefitsComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewDetailsTextLambda implements Function2 {
    public final int variant;
    public final Function1 onViewDetailsClick;
    public final int flags;
    public final String text;

    /**
     * The variant is the third argument, between the flags and the callback.
     */
    public ViewDetailsTextLambda(String str, int i, int i2, Function1 function1) {
        this.variant = i2;
        this.text = str;
        this.onViewDetailsClick = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored flags go through as they are here, while the other branch sets bit 0
                // first, so flags 4 reach ViewDetailsText as 5 before updateChangedFlags.
                return UpcomingEventListScreenKt.displayTitle(this.text, this.onViewDetailsClick, composer, this.flags);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CompareBenefitsComponentKt.ViewDetailsText(this.text, this.onViewDetailsClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
