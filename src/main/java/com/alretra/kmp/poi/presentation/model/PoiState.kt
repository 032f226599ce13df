/*
 * Immutable view state holding a progress flag and an optional snack, both defaulting to idle with
 * no snack.
 */
package com.alretra.kmp.poi.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class PoiState(
    val inProgress: Boolean = false,
    val snackState: SnackState? = null
) : ViewState {
    /**
     * Empty companion gives PoiState a receiver for companion extension functions.
     */
    companion object
}
