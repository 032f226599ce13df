package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.PoiUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * POI selection handler: stores the POI in the ViewModel, updates local
 * halfHeight / fullHeight state for the sheet's anchor positions, and
 * asynchronously expands the bottom sheet. [mode] tells the two call sites apart.
 */
class PoiSelectionHandler(
    private val viewModel: ExploreViewModel,
    private val halfHeight: MutableState<Dp>,
    private val peekHeight: Float,
    private val fullHeight: MutableState<Dp>,
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetScaffoldState,
    private val mode: Int
) : (PoiUiModel) -> Unit {

    /**
     * The ViewModel gets the selection and both heights change synchronously. Only expand() is
     * deferred, so invoke returns before the sheet has expanded.
     */
    override fun invoke(poi: PoiUiModel) {
        viewModel.onAction(ExploreAction.OnPoiSelected(poi))
        // peekHeight is read as a dp value: 400f gives halfHeight 200.dp and fullHeight 300.dp.
        halfHeight.value = Dp(peekHeight * 0.5f)
        fullHeight.value = Dp(peekHeight * 0.75f)
        // Both branches launch the same expand().
        when (mode) {
            0 -> scope.launch {
                sheetState.bottomSheetState.expand()
            }
            else -> scope.launch {
                sheetState.bottomSheetState.expand()
            }
        }
    }

}
