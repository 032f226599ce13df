/*
 * Supplies three composable bodies for the favourite-parks editing screen, all built from one view
 * model and one State. classId 0 draws the screen body inside a BoxScope, while 1 and 2 are
 * LazyItemScope bodies for favourite and available park rows. Each forwards its scope, Composer
 * and Integer flags to AddRemoveFavoriteParksKt.
 */
package com.alretra.android.profile.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel;

import kotlin.jvm.functions.Function3;

public final class FavouriteParkItemContent implements Function3 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final State fullList;
    public final MyFavouriteParkListViewModel viewModel;

    /**
     * Lets the caller choose classId, e.g. 1 for favourite rows or 2 or above for available rows.
     */
    public FavouriteParkItemContent(MyFavouriteParkListViewModel myFavouriteParkListViewModel, State state, int i) {
        this.classId = i;
        this.viewModel = myFavouriteParkListViewModel;
        this.fullList = state;
    }

    /**
     * Shortcut for the screen body: fixes classId at 0 and takes its arguments in the opposite
     * order to the other constructor.
     */
    public FavouriteParkItemContent(State fullList, MyFavouriteParkListViewModel viewModel) {
        this.classId = 0;
        this.fullList = fullList;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0: {
                BoxScope boxScope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // The screen body takes the State before the view model, the reverse of the two
                // item calls below.
                return AddRemoveFavoriteParksKt.screenBodyContent(this.fullList, this.viewModel, boxScope, composer, intValue);
            }
            case 1: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return AddRemoveFavoriteParksKt.favouriteParkItemContent(this.viewModel, this.fullList, itemScope, composer, intValue);
            }
            default: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return AddRemoveFavoriteParksKt.availableParkItemContent(this.viewModel, this.fullList, itemScope, composer, intValue);
            }
        }
    }
}
