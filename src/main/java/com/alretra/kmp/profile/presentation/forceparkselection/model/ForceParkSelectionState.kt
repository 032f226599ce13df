/*
 * Holds the park selection screen's view state: two loading flags, the park list, the current
 * home-park selection, snack state, an optional customer and a reselection flag.
 */
package com.alretra.kmp.profile.presentation.forceparkselection.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Compose can treat instances as stable, so each change is a new copy; the defaults describe an
 * idle screen with no parks, no customer and no snack.
 */
@Immutable
data class ForceParkSelectionState(
    val isLoading: Boolean = false,
    val isSubmitButtonLoading: Boolean = false,
    val selectedHomePark: ParkSelectionItem = ParkSelectionItem(),
    val parks: List<ParkSelectionItem> = emptyList(),
    val snackState: SnackState = SnackState.None,
    val customer: Customer? = null,
    val isHomeParkReselectionFlow: Boolean = false,
) : ViewState
