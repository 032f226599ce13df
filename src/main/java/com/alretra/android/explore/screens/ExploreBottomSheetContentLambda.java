/*
 * Captures the state, callbacks and view model that the explore bottom sheet's body needs, and
 * passes them to ExploreScreenKt.sheetContent each time Compose invokes the sheet content slot.
 * The three invoke arguments arrive as a ColumnScope, a Composer and a boxed int, and they are
 * added after the sixteen captured values. All fields are final, so a new instance is needed
 * whenever any captured value changes.
 */
package com.alretra.android.explore.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.alretra.kmp.presentation.ExploreViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ExploreBottomSheetContentLambda implements Function3 {
    public final float topPadding;
    public final BottomSheetScaffoldState scaffoldState;
    public final ExploreViewModel viewModel;
    public final HapticFeedback haptics;
    public final MutableState sheetExpanded;
    public final State sortState;
    public final MutableState filterVisible;
    public final CoroutineScope scope;
    public final State expandedState;
    public final MutableState filterOpen;
    public final Function1 onMap;
    public final Function1 onSortSelected;
    public final MutableState showDialog;
    public final Function0 onDismiss;
    public final Function1 onPark;
    public final Function2 sheetContent;

    /**
     * Several parameters share a type, so their order decides the mapping: state becomes
     * expandedState, state2 sortState, mutableState sheetExpanded, mutableState2 filterVisible,
     * mutableState3 filterOpen, mutableState4 showDialog, function1 onSortSelected, function12
     * onPark and function13 onMap. Swapping two arguments of the same type still compiles but
     * wires the wrong value.
     */
    public ExploreBottomSheetContentLambda(float f, BottomSheetScaffoldState bottomSheetScaffoldState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, State state, State state2, HapticFeedback hapticFeedback, ExploreViewModel exploreViewModel, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function2 function2, CoroutineScope coroutineScope) {
        this.expandedState = state;
        this.sheetExpanded = mutableState;
        this.viewModel = exploreViewModel;
        this.scope = coroutineScope;
        this.scaffoldState = bottomSheetScaffoldState;
        this.onSortSelected = function1;
        this.sheetContent = function2;
        this.onDismiss = function0;
        this.onPark = function12;
        this.onMap = function13;
        this.filterVisible = mutableState2;
        this.topPadding = f;
        this.haptics = hapticFeedback;
        this.sortState = state2;
        this.filterOpen = mutableState3;
        this.showDialog = mutableState4;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // arg3 is unboxed here, so a null third argument throws a NullPointerException before
        // sheetContent runs. The captured values go out in a different order from the one the
        // constructor takes.
        return ExploreScreenKt.sheetContent(this.expandedState, this.sheetExpanded, this.viewModel, this.scope, this.scaffoldState, this.onSortSelected, this.sheetContent, this.onDismiss, this.onPark, this.onMap, this.filterVisible, this.topPadding, this.haptics, this.sortState, this.filterOpen, this.showDialog, (ColumnScope) arg1, (Composer) arg2, ((Integer) arg3).intValue());
    }
}
