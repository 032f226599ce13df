/*
 * Captures every argument of the POI list screen (explore state, top padding, item list, the item
 * and filter content lambdas, the click, refresh, filter, sort, back, retry and map callbacks, and
 * the loading flag). When invoked with a Composer, it renders the screen again by passing them all
 * to PoiListContentKt.PoiListContent_26cPPc4. The data fields reach the callee unchanged and in
 * constructor order; only the two flag words are adjusted first. The int passed in beside the
 * Composer is unboxed and ignored.
 */
package com.alretra.android.explore.screens.explorelist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.presentation.model.ExploreState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PoiListContentWrapper implements Function2 {
    /**
     * Flag words for the callee, which takes thirteen data arguments followed by a Composer and
     * two flag ints; each of these two fields feeds one of those ints.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final Function2 filterContent;
    public final Function2 itemContent;
    public final Function0 onBackClick;
    public final Function1 onFilterSelected;
    public final Function1 onItemClick;
    public final Function1 onMapClick;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function1 onSortSelected;
    public final boolean isLoading;
    public final List items;
    public final ExploreState state;
    public final float topPadding;

    /**
     * Parameter order mirrors the callee's data parameters one to one, so adding or reordering a
     * parameter there needs the same change here and in the call at the end of invoke.
     */
    public PoiListContentWrapper(ExploreState state, float topPadding, List items, Function1 onItemClick, Function2 itemContent, Function0 onRefresh, Function1 onFilterSelected, Function2 filterContent, Function1 onSortSelected, Function0 onBackClick, Function0 onRetry, boolean isLoading, Function1 onMapClick, int changedFlags, int changedFlags1) {
        this.state = state;
        this.topPadding = topPadding;
        this.items = items;
        this.onItemClick = onItemClick;
        this.itemContent = itemContent;
        this.onRefresh = onRefresh;
        this.onFilterSelected = onFilterSelected;
        this.filterContent = filterContent;
        this.onSortSelected = onSortSelected;
        this.onBackClick = onBackClick;
        this.onRetry = onRetry;
        this.isLoading = isLoading;
        this.onMapClick = onMapClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first word gets the low force bit. The second goes through updateChangedFlags
        // without it, so only the callee's primary flag word carries the force marker.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        PoiListContentKt.PoiListContent_26cPPc4(this.state, this.topPadding, this.items, this.onItemClick, this.itemContent, this.onRefresh, this.onFilterSelected, this.filterContent, this.onSortSelected, this.onBackClick, this.onRetry, this.isLoading, this.onMapClick, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
