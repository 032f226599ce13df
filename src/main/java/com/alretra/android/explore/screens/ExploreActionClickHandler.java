/*
 * Turns one stored variant number into a no-argument click callback that sends a fixed
 * ExploreAction to the shared ExploreViewModel and returns Unit. One class serves seven buttons:
 * the caller picks the action once at construction, and each later invoke sends that same action
 * again.
 */
package com.alretra.android.explore.screens;

import com.alretra.kmp.presentation.ExploreViewModel;
import com.alretra.kmp.presentation.model.ExploreAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExploreActionClickHandler implements Function0 {
    // Selects which action is sent to the view model
    public final int variant;
    public final ExploreViewModel viewModel;

    public ExploreActionClickHandler(ExploreViewModel exploreViewModel, int variant) {
        this.variant = variant;
        this.viewModel = exploreViewModel;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 5 map to fixed actions by position, so renumbering a case changes which
        // button sends which action.
        switch (this.variant) {
            case 0:
                this.viewModel.onAction(ExploreAction.OnApplyFilter.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onAction(ExploreAction.OpenSortBottomSheet.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onAction(ExploreAction.OnMapRefresh.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onAction(ExploreAction.OnMapZoomedOut.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.onAction(ExploreAction.OnRecenterMap.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.onAction(ExploreAction.OnExitNavigation.INSTANCE);
                return Unit.INSTANCE;
            // Any value outside 0 to 5 lands here and clears the filter, including 6 and negative
            // numbers.
            default:
                this.viewModel.onAction(ExploreAction.OnClearFilter.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
