/*
 * Moves the scaffold's bottom sheet to its partially expanded state; because it suspends, it must
 * be called from a coroutine.
 */
package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun partialExpandSheet(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.partialExpand()
}
