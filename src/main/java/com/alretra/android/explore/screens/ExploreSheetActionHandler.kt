/*
 * Routes bottom-sheet actions by an integer mode, keeping the sheet state untyped and casting it
 * back inside invoke. The public constructors decide which state type pairs with which mode: the
 * scaffold-state constructor takes a caller-chosen mode, while the SheetState constructor fixes
 * mode 2. Modes 0 and 1 dispatch to the ViewModel and partially expand the scaffold sheet in a
 * coroutine. Any other mode casts the state to SheetState, hides it, and dispatches
 * DismissSortBottomSheet only once that hide job ends.
 */
package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetState
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bottom sheet action handler. [mode] selects the action:
 * 0 closes the filter screen and goes back from the filter,
 * 1 drops the POI selection,
 * 2 changes the [SheetState] and dispatches to the ViewModel once that finishes.
 */
class ExploreSheetActionHandler private constructor(
    private val mode: Int,
    private val viewModel: ExploreViewModel,
    private val scope: CoroutineScope,
    private val sheetState: Any
) : () -> Unit {

    /**
     * Used for modes 0 and 1, whose branches cast the stored state back to
     * BottomSheetScaffoldState.
     */
    constructor(
        viewModel: ExploreViewModel,
        scope: CoroutineScope,
        sheetState: BottomSheetScaffoldState,
        mode: Int
    ) : this(mode, viewModel, scope, sheetState)

    /**
     * Mode 2 sends invoke to the else branch, which expects this SheetState.
     */
    constructor(
        scope: CoroutineScope,
        sheetState: SheetState,
        viewModel: ExploreViewModel
    ) : this(2, viewModel, scope, sheetState)

    override fun invoke() {
        when (mode) {
            0 -> {
                val state = sheetState as BottomSheetScaffoldState
                viewModel.onAction(ExploreAction.OnShowFilterScreen(false))
                // launch returns at once, so OnBackFilter is dispatched right after
                // OnShowFilterScreen(false), before the partial expand finishes.
                scope.launch {
                    state.bottomSheetState.partialExpand()
                }
                viewModel.onAction(ExploreAction.OnBackFilter)
            }
            1 -> {
                val state = sheetState as BottomSheetScaffoldState
                viewModel.onAction(ExploreAction.OnUnSelectPoi)
                scope.launch {
                    state.bottomSheetState.partialExpand()
                }
            }
            else -> {
                val state = sheetState as SheetState
                // invokeOnCompletion fires when the job ends normally, fails or is cancelled, so
                // the dismiss action reaches the ViewModel in each case.
                scope.launch {
                    state.hide()
                }.invokeOnCompletion { viewModel.onAction(ExploreAction.DismissSortBottomSheet) }
            }
        }
    }

}
