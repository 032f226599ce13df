/*
 * Packs six unrelated Compose content bodies into one Function3, so each call site gets a
 * three-argument lambda whose stored values are reused on every call. Each typed constructor fixes
 * selector, from 0 to 5, and spreads its eight arguments over the eight Object fields. invoke then
 * casts those fields back to the types the chosen target needs and appends the received scope or
 * back-stack entry, the Composer and the unboxed Integer. The targets are in
 * AlgoliaSearchScreenKt, SelectParkScreenKt, MainAppKt, MoreDestinationKt, FindMyParkingScreenKt
 * and PassInformationScreenKt. Because the fields are shared across branches, what a field holds
 * depends entirely on selector.
 */
package com.alretra.android.home.screens;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.google.maps.android.compose.CameraPositionState;
import com.google.maps.android.compose.MapProperties;
import com.google.maps.android.compose.MapUiSettings;
import com.google.maps.android.compose.MarkerState;
import com.alretra.android.deeplinks.model.DeepLink;
import com.alretra.android.presentation.MainAppKt;
import com.alretra.android.profile.navigation.MoreDestinationKt;
import com.alretra.android.profile.screens.FindMyParkingScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreenKt;
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel;
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState;
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function3 {
    /**
     * Holds a Function1 for selectors 0, 1 and 5, a MutableState for 2, a Function2 for 3 and a
     * Context for 4.
     */
    public final Object callback;
    public final Object extra;
    /**
     * Despite its name, this is a MutableState for selector 2 and a MarkerState for 4; in the
     * other branches it is a Function0.
     */
    public final Object onAction;
    /**
     * Holds a view model (0), Modifier (1), NavHostController (2), Function0 (3),
     * CameraPositionState (4) or Function1 (5).
     */
    public final Object primary;
    public final Object quaternary;
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;
    public final Object secondary;
    /**
     * A State in every branch except 1, where it carries a SelectParkHomeState, and 3, where it is
     * a Function0.
     */
    public final Object state;
    public final Object tertiary;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Casts happen only here, so a value stored through the wrong constructor shows up as
        // ClassCastException when invoke runs, not at construction.
        switch (this.selector) {
            case 0:
                // Argument order follows searchScreenBody rather than the field layout: quaternary
                // (a Function3) is passed before tertiary (a Function1).
                return AlgoliaSearchScreenKt.searchScreenBody((AlgoliaSearchViewModel) this.primary, (ScrollState) this.secondary, (State) this.state, (Map) this.extra, (Function0) this.onAction, (Function1) this.callback, (Function3) this.quaternary, (Function1) this.tertiary, (BoxScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return SelectParkScreenKt.selectParkContentBody((Modifier) this.primary, (Function1) this.callback, (FocusManager) this.secondary, (Function0) this.onAction, (SelectParkHomeState) this.state, (Function2) this.extra, (FocusRequester) this.tertiary, (MutableState) this.quaternary, (AnimatedVisibilityScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                // Six of the eight stored values are State or MutableState, and p0 is cast to
                // PaddingValues.
                return MainAppKt.mainAppScaffoldContent((NavHostController) this.primary, (DeepLink) this.secondary, (MutableState) this.extra, (MutableState) this.onAction, (MutableState) this.callback, (State) this.state, (MutableState) this.tertiary, (MutableState) this.quaternary, (PaddingValues) p0, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                // Here p0 is a NavBackStackEntry rather than a layout scope, and onAction, not
                // primary, leads the argument list.
                return MoreDestinationKt.settingsAndHelpContent((Function0) this.onAction, (Function0) this.primary, (Function0) this.secondary, (Function0) this.state, (Function0) this.extra, (Function2) this.callback, (Function0) this.tertiary, (Function0) this.quaternary, (NavBackStackEntry) p0, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                // The slots are mixed here: the Context comes from callback and the second
                // MarkerState from tertiary.
                return FindMyParkingScreenKt.renderMapContent((CameraPositionState) this.primary, (MapProperties) this.secondary, (MapUiSettings) this.extra, (MarkerState) this.onAction, (Context) this.callback, (MarkerState) this.tertiary, (State) this.state, (ParkingSearchViewModel) this.quaternary, (BoxScope) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                // The three Function1 values go out in the order callback, tertiary, primary,
                // which matches the order of the last constructor's first three parameters.
                return PassInformationScreenKt.ScreenContent((Function1) this.callback, (Function1) this.tertiary, (Function1) this.primary, (Function0) this.onAction, (Function0) this.secondary, (Function0) this.extra, (State) this.state, (MutableState) this.quaternary, (BoxScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Selector 0: the Map goes into extra and the Function3 into quaternary.
     */
    public ScreenContentLambda(AlgoliaSearchViewModel algoliaSearchViewModel, ScrollState scrollState, State state, Map map, Function0 onAction, Function1 callback, Function3 quaternary, Function1 tertiary) {
        this.selector = 0;
        this.primary = algoliaSearchViewModel;
        this.secondary = scrollState;
        this.state = state;
        this.extra = map;
        this.onAction = onAction;
        this.callback = callback;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
    }

    public ScreenContentLambda(Modifier modifier, Function1 callback, FocusManager focusManager, Function0 onAction, SelectParkHomeState selectParkHomeState, Function2 extra, FocusRequester focusRequester, MutableState mutableState) {
        this.selector = 1;
        this.primary = modifier;
        this.callback = callback;
        this.secondary = focusManager;
        this.onAction = onAction;
        this.state = selectParkHomeState;
        this.extra = extra;
        this.tertiary = focusRequester;
        this.quaternary = mutableState;
    }

    /**
     * Selector 2: the five MutableState parameters map to extra, onAction, callback, tertiary and
     * quaternary, so their order at the call site decides which state each target parameter
     * receives.
     */
    public ScreenContentLambda(NavHostController navHostController, DeepLink deepLink, MutableState extra, MutableState onAction, MutableState callback, State state, MutableState tertiary, MutableState quaternary) {
        this.selector = 2;
        this.primary = navHostController;
        this.secondary = deepLink;
        this.extra = extra;
        this.onAction = onAction;
        this.callback = callback;
        this.state = state;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Selector 3: every value is a Function0 callback except the Function2 stored in callback.
     */
    public ScreenContentLambda(Function0 onAction, Function0 primary, Function0 secondary, Function0 state, Function0 extra, Function2 callback, Function0 tertiary, Function0 quaternary) {
        this.selector = 3;
        this.onAction = onAction;
        this.primary = primary;
        this.secondary = secondary;
        this.state = state;
        this.extra = extra;
        this.callback = callback;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Selector 4: the first MarkerState goes into onAction and the second into tertiary; swapping
     * them at the call site swaps them in renderMapContent too.
     */
    public ScreenContentLambda(CameraPositionState cameraPositionState, MapProperties mapProperties, MapUiSettings mapUiSettings, MarkerState onAction, Context context, MarkerState tertiary, State state, ParkingSearchViewModel parkingSearchViewModel) {
        this.selector = 4;
        this.primary = cameraPositionState;
        this.secondary = mapProperties;
        this.extra = mapUiSettings;
        this.onAction = onAction;
        this.callback = context;
        this.tertiary = tertiary;
        this.state = state;
        this.quaternary = parkingSearchViewModel;
    }

    /**
     * Selector 5 is the one that reaches the default branch; the MutableState is kept in
     * quaternary.
     */
    public ScreenContentLambda(Function1 callback, Function1 tertiary, Function1 primary, Function0 onAction, Function0 secondary, Function0 extra, State state, MutableState mutableState) {
        this.selector = 5;
        this.callback = callback;
        this.tertiary = tertiary;
        this.primary = primary;
        this.onAction = onAction;
        this.secondary = secondary;
        this.extra = extra;
        this.state = state;
        this.quaternary = mutableState;
    }
}
