/*
 * Packs four Compose slot bodies for the search and park screens into one Function3, using generic
 * fields whose meaning depends on selector. Selector 0 calls searchStateContent with a Map and
 * callbacks, 1 calls parkToolbarActions with a ParkHomeState, 2 calls selectParkScreenBody with a
 * view model and haptic feedback, and any other value calls searchFieldItem with focus objects.
 * invoke receives the scope object, Composer and Integer and casts each stored field to the type
 * its branch needs.
 */
package com.alretra.android.home.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState;
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ParkScreenLambda implements Function3 {
    /**
     * Generic slot: a Map for selector 0, a ParkHomeState for 1, a Modifier for 2 and a
     * FocusRequester otherwise.
     */
    public final Object callback;
    public final Function0 onAction;
    // Chooses which of the merged lambda bodies invoke runs.
    public final int selector;
    public final Object suffix;
    /**
     * Despite its name, this holds a Function3 for selector 0, a MutableState for 1 and 3, and a
     * State for 2.
     */
    public final Object toggleFilter;
    public final Object type;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.selector) {
            case 0:
                return AlgoliaSearchScreenKt.searchStateContent((Map) this.callback, this.onAction, (Function1) this.type, (Function3) this.toggleFilter, (Function1) this.suffix, (SearchState) p0, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return ParkHomeScreenKt.parkToolbarActions(this.onAction, (ParkHomeState) this.callback, (Function0) this.type, (Function0) this.suffix, (MutableState) this.toggleFilter, (RowScope) p0, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return SelectParkScreenKt.selectParkScreenBody((Modifier) this.callback, (SelectParkViewModel) this.type, (HapticFeedback) this.suffix, this.onAction, (State) this.toggleFilter, (BoxScope) p0, (Composer) p1, ((Integer) p2).intValue());
            default:
                return SelectParkScreenKt.searchFieldItem((FocusRequester) this.callback, (Function1) this.type, (FocusManager) this.suffix, this.onAction, (MutableState) this.toggleFilter, (LazyItemScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Generic constructor used for selectors 2 and 3. The caller must pass the Modifier,
     * SelectParkViewModel and HapticFeedback (for 2), or the FocusRequester, Function1 and
     * FocusManager (for 3). For selector 3 the state must really be a MutableState, because invoke
     * casts it.
     */
    public ParkScreenLambda(Object callback, Object type, Object suffix, Function0 onAction, State state, int i) {
        this.selector = i;
        this.callback = callback;
        this.type = type;
        this.suffix = suffix;
        this.onAction = onAction;
        this.toggleFilter = state;
    }

    /**
     * Fixes selector 0; the Function3 goes into toggleFilter and the second Function1 into suffix,
     * matching the casts in case 0.
     */
    public ParkScreenLambda(Map map, Function0 onAction, Function1 type, Function3 toggleFilter, Function1 suffix) {
        this.selector = 0;
        this.callback = map;
        this.onAction = onAction;
        this.type = type;
        this.toggleFilter = toggleFilter;
        this.suffix = suffix;
    }

    /**
     * Fixes selector 1 and stores the MutableState in toggleFilter, where case 1 reads it.
     */
    public ParkScreenLambda(Function0 onAction, ParkHomeState parkHomeState, Function0 type, Function0 suffix, MutableState mutableState) {
        this.selector = 1;
        this.onAction = onAction;
        this.callback = parkHomeState;
        this.type = type;
        this.suffix = suffix;
        this.toggleFilter = mutableState;
    }
}
