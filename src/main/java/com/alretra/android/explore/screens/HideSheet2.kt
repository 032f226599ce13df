/*
 * Hides the given sheet state; execute suspends, so call it from a coroutine.
 */
package com.alretra.android.explore.screens

import androidx.compose.material3.SheetState

class HideSheet2(
    private val sheetState: SheetState
) {
    suspend fun execute() {
        sheetState.hide()
    }
}
