/*
 * Calls a whole screen composable again with a captured NavController, view model and changed
 * flags. classId 0 calls AddRemoveFavoriteParks and any other value calls
 * MyFavouriteParkListScreen.
 */
package com.alretra.android.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavouriteParkScreenContent implements Function2 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final NavController navController;
    public final MyFavouriteParkListViewModel viewModel;
    /**
     * The changed bitmask from the earlier call, reused so the repeated call sees the same flags.
     */
    public final int changedFlags;

    public FavouriteParkScreenContent(NavController navController, MyFavouriteParkListViewModel myFavouriteParkListViewModel, int i, int i2) {
        this.classId = i2;
        this.navController = navController;
        this.viewModel = myFavouriteParkListViewModel;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // OR-ing in 1 sets the lowest bit before updateChangedFlags adjusts the mask; e.g.
                // stored flags 6 become 7 before that call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AddRemoveFavoriteParksKt.AddRemoveFavoriteParks(this.navController, this.viewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MyFavouriteParkListScreenKt.MyFavouriteParkListScreen(this.navController, this.viewModel, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
