/*
 * Fully expands the bottom sheet of the given scaffold; execute suspends, so call it from a
 * coroutine.
 */
package com.alretra.android.explore.screens

import androidx.compose.material3.BottomSheetScaffoldState

class ExpandBottomSheet(
    private val scaffoldState: BottomSheetScaffoldState
) {
    suspend fun execute() {
        scaffoldState.bottomSheetState.expand()
    }
}
