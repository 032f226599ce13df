/*
 * A no-argument click callback that opens the filter sheet. When the current state has filter
 * categories, it remembers the screen now shown in the sheet, tells the view model to show the
 * filter screen, then expands the bottom sheet in a coroutine.
 */
package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.ExploreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class ExploreFilterClickHandler(
    private val uiState: State<ExploreState>,
    private val savedScreen: MutableState<SheetScreen>,
    private val currentScreen: MutableState<SheetScreen>,
    private val viewModel: ExploreViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
        // Without loaded categories a click does nothing, so no screen is saved and the sheet
        // stays where it is.
        if (uiState.value.filterCategories != null) {
            savedScreen.value = currentScreen.value
            viewModel.onAction(ExploreAction.OnShowFilterScreen(true))
            scope.launch { scaffoldState.bottomSheetState.expand() }
        }
    }
}
