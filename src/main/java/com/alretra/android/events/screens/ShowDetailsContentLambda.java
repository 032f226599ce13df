/*
 * Exposes two show details composables as a Kotlin two-argument function over the stored
 * showDetailsState: variant 0 calls invokeNestedContentLambda0 and any other variant calls
 * invokeContentLambda0.
 */
package com.alretra.android.events.screens;

import androidx.compose.runtime.Composer;

import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState;

import kotlin.jvm.functions.Function2;

public final class ShowDetailsContentLambda implements Function2 {
    public final int variant;
    public final ShowDetailsState showDetailsState;

    public ShowDetailsContentLambda(ShowDetailsState showDetailsState, int i) {
        this.variant = i;
        this.showDetailsState = showDetailsState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the composer and changed int through without setting any bit, and
        // return the callee's result unchanged.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return ShowsDetailsScreenKt.invokeNestedContentLambda0(this.showDetailsState, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return ShowsDetailsScreenKt.invokeContentLambda0(this.showDetailsState, composer2, intValue2);
        }
    }
}
