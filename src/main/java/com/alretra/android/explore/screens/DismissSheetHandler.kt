package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets [visibleState] to true, dispatches OnUnSelectPoi so the ViewModel
 * drops the POI selection, and hides the bottom sheet.
 */
class DismissSheetHandler(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: ExploreViewModel,
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetScaffoldState
) : () -> Unit {

    /**
     * The flag and the unselect happen at once. hide() runs in a coroutine, so the sheet is still
     * visible when invoke returns.
     */
    override fun invoke() {
        visibleState.value = true
        viewModel.onAction(ExploreAction.OnUnSelectPoi)
        scope.launch {
            sheetState.bottomSheetState.hide()
        }
    }

}
