/*
 * Provides the scoped parts of the favourite park list screen. invoke casts its first argument to
 * the scope the variant expects (ColumnScope, BoxScope or LazyItemScope), the second to a Composer
 * and the third to a boxed Integer. It then hands them, with the stored NavController and State,
 * to the matching MyFavouriteParkListScreenKt function. Every branch shares the same controller
 * and state, so all list parts read one parks state.
 */
package com.alretra.android.profile.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function3;

public final class FavouriteParkListScopeContent implements Function3 {
    public final int variant;
    public final State parksState;
    public final NavController navController;

    /**
     * This two-argument constructor always produces the BoxScope variant 1; any other part needs
     * the three-argument constructor.
     */
    public FavouriteParkListScopeContent(State state, NavController navController) {
        this.variant = 1;
        this.parksState = state;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                // The column and lazy-item branches pass the controller first, while the box
                // branch passes the state first, matching each target's parameter order.
                return MyFavouriteParkListScreenKt.favouriteParkListColumnContent(this.navController, this.parksState, columnScope, composer, ((Integer) obj3).intValue());
            case 1:
                // A scope of the wrong type for the variant throws ClassCastException here.
                BoxScope boxScope = (BoxScope) obj;
                Composer composer2 = (Composer) obj2;
                return MyFavouriteParkListScreenKt.favouriteParkListBoxContent(this.parksState, this.navController, boxScope, composer2, ((Integer) obj3).intValue());
            case 2:
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                return MyFavouriteParkListScreenKt.favouriteParkItemContent(this.navController, this.parksState, itemScope, composer3, ((Integer) obj3).intValue());
            case 3:
                LazyItemScope itemScope2 = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                return MyFavouriteParkListScreenKt.favouriteParkHeaderItemContent(this.navController, this.parksState, itemScope2, composer4, ((Integer) obj3).intValue());
            // Variants above 3, and negative values, render the footer item.
            default:
                LazyItemScope itemScope3 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                return MyFavouriteParkListScreenKt.favouriteParkFooterItemContent(this.navController, this.parksState, itemScope3, composer5, ((Integer) obj3).intValue());
        }
    }

    /**
     * Parameter order differs from the other constructor: controller first, then state, then
     * variant.
     */
    public FavouriteParkListScopeContent(NavController navController, State state, int i) {
        this.variant = i;
        this.navController = navController;
        this.parksState = state;
    }
}
