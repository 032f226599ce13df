package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.SelectedFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Apply" button on the bottom sheet filter screen: notifies the
 * ViewModel to commit the advanced-filter changes first, promotes the
 * pending filter selection to the active one, then dismisses the sheet.
 */
class ApplyFilterHandler(
    private val viewModel: ExploreViewModel,
    private val currentFilters: MutableState<List<SelectedFilter>>,
    private val pendingFilters: MutableState<List<SelectedFilter>>,
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetScaffoldState
) : () -> Unit {

    override fun invoke() {
        // First notify ViewModel to apply filters, then transfer pending filters to current filters
        viewModel.onAction(ExploreAction.OnApplyFilter)
        // The same list object is assigned, so both states hold one instance afterwards. Assigning
        // a new list to pendingFilters later leaves currentFilters unchanged.
        currentFilters.value = pendingFilters.value
        // The hide starts only after the active filters are updated.
        scope.launch {
            sheetState.bottomSheetState.hide()
        }
    }

}
