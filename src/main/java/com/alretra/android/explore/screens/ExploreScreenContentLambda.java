/*
 * When Compose invokes the group again, this restarts either ExploreScreen or ExploreContent with
 * the same captured arguments, choosing the target by variant. Both branches pass identical values
 * and differ only in the function they call, so one type serves two composables. The incoming
 * Integer is cast and dropped, and the stored flags are used instead.
 */
package com.alretra.android.explore.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel;
import com.alretra.kmp.presentation.ExploreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExploreScreenContentLambda implements Function2 {

    // 0 restarts ExploreScreen, anything else restarts ExploreContent
    public final int variant;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final Function1 onFilterChange;
    public final Function1 onSearch;
    public final Function0 onOpenSort;
    public final Function1 onSelectDate;
    public final Function2 content;
    public final ExploreViewModel viewModel;
    public final int recomposeFlags;
    public final int recomposeFlags2;
    public final float topInset;
    public final ParkHomeViewModel parkHomeViewModel;
    public final Function1 onSelectPark;

    /**
     * Parameters of the same type are matched by position: function0 is onBack, function02
     * onDismiss, function03 onOpenSort, function1 onFilterChange, function12 onSelectPark,
     * function13 onSearch and function14 onSelectDate. i and i2 are the two flag words, and i3 is
     * the variant.
     */
    public ExploreScreenContentLambda(ExploreViewModel exploreViewModel, ParkHomeViewModel parkHomeViewModel, float f, Function2 function2, Function0 function0, Function0 function02, Function1 function1, Function0 function03, Function1 function12, Function1 function13, Function1 function14, int i, int i2, int i3) {
        this.variant = i3;
        this.content = function2;
        this.viewModel = exploreViewModel;
        this.parkHomeViewModel = parkHomeViewModel;
        this.topInset = f;
        this.recomposeFlags = i;
        this.recomposeFlags2 = i2;
        this.onBack = function0;
        this.onDismiss = function02;
        this.onFilterChange = function1;
        this.onOpenSort = function03;
        this.onSelectPark = function12;
        this.onSearch = function13;
        this.onSelectDate = function14;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                ((Integer) arg2).intValue();
                // Only the first flag word gets its lowest bit set before updateChangedFlags, so 6
                // becomes 7. The second word goes through updateChangedFlags as stored.
                ExploreScreenKt.ExploreScreen_eTUwhTE(this.viewModel, this.parkHomeViewModel, this.topInset, this.content, this.onBack, this.onDismiss, this.onFilterChange, this.onOpenSort, this.onSelectPark, this.onSearch, this.onSelectDate, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags2));
                return Unit.INSTANCE;
            default:
                ((Integer) arg2).intValue();
                // The arguments and the flag handling match the case above exactly, and only the
                // called function differs.
                ExploreScreenKt.ExploreContent_eTUwhTE(this.viewModel, this.parkHomeViewModel, this.topInset, this.content, this.onBack, this.onDismiss, this.onFilterChange, this.onOpenSort, this.onSelectPark, this.onSearch, this.onSelectDate, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags2));
                return Unit.INSTANCE;
        }
    }
}
