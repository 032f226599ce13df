/*
 * Holds the migration screen's view state as progress and completion flags plus dialog and snack
 * states. Every field has a default of false or None, so MigrationState() is the idle starting
 * state.
 */
package com.alretra.kmp.auth.presentation.migration.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.DialogState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class MigrationState(
    val isMigrating: Boolean = false,
    val hasMigrated: Boolean = false,
    val dialogState: DialogState = DialogState.None,
    val snackState: SnackState = SnackState.None
) : ViewState {
    companion object
}
