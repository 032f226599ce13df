/*
 * Reuses one NavController across the Composer-and-flags content slots of several screens, where
 * classId chooses which screen's navigation icon, back button or toolbar content is composed.
 */
package com.alretra.android.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavouriteParkRouteContent implements Function2 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final NavController navController;

    /**
     * Values 0 to 5 pick a specific screen; 6 or any other value goes to
     * MyParkFavoritesScreenKt.backButtonContent.
     */
    public FavouriteParkRouteContent(NavController navController, int i) {
        this.classId = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException on a null second argument before any branch runs.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return AddRemoveFavoriteParksKt.navigationIconContent(this.navController, composer, intValue);
            case 1:
                return EditFavouriteParkScreenKt.invokeNavigationIcon(this.navController, composer, intValue);
            case 2:
                return EditFavouriteParkScreenKt.invokeToolbarContent(this.navController, composer, intValue);
            case 3:
                // Unlike the other cases, renderBackButton's result is discarded and Unit.INSTANCE
                // returned; the rest return the callee's result directly.
                FindMyParkingScreenKt.renderBackButton(this.navController, composer, intValue);
                return Unit.INSTANCE;
            case 4:
                return HelpAndPoliciesKt.invokeBackButton(this.navController, composer, intValue);
            case 5:
                return MyFavouriteParkListScreenKt.renderBackButton(this.navController, composer, intValue);
            default:
                return MyParkFavoritesScreenKt.backButtonContent(this.navController, composer, intValue);
        }
    }
}
