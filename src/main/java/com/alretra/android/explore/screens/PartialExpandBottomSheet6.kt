/*
 * Moves the scaffold's bottom sheet to its partially expanded height; execute suspends, so call it
 * from a coroutine.
 */
package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState

class PartialExpandBottomSheet6(
    private val scaffoldState: BottomSheetScaffoldState
) {
    suspend fun execute() {
        scaffoldState.bottomSheetState.partialExpand()
    }
}
