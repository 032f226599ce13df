/*
 * Immutable view state that pairs a progress flag and a snack with the comparable products and a
 * barcode; only the login flag has a default.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Marks the state as immutable for Compose.
 */
@Immutable
internal data class UpgradeDailyTicketState(
    val inProgress: Boolean,
    val snackState: SnackState,
    val isUserLoggedIn: Boolean = false,
    val upgradePass: List<ProductComparable>,
    val barcode: String
): ViewState {
    companion object
}
