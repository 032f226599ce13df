/*
 * Composes a top app bar for one of three screens from a captured scroll behavior and
 * NavController: classId 0 for AddRemoveFavoriteParksKt, 1 for MyFavouriteParkListScreenKt and any
 * other value for MyParkFavoritesScreenKt.
 */
package com.alretra.android.profile.screens;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function2;

public final class FavouriteParkTopBarContent implements Function2 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final NavController navController;

    /**
     * Argument order is scroll behavior, controller, then classId; the same pair goes unchanged to
     * every branch.
     */
    public FavouriteParkTopBarContent(TopAppBarScrollBehavior topAppBarScrollBehavior, NavController navController, int i) {
        this.classId = i;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // The caller's changed flags, forwarded as is; a null value fails here on unboxing.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return AddRemoveFavoriteParksKt.topAppBarContent(this.scrollBehavior, this.navController, composer, intValue);
            case 1:
                return MyFavouriteParkListScreenKt.renderAppToolbar(this.scrollBehavior, this.navController, composer, intValue);
            default:
                return MyParkFavoritesScreenKt.appBarContent(this.scrollBehavior, this.navController, composer, intValue);
        }
    }
}
