package com.alretra.kmp.auth.presentation.migration.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.DialogState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class MigrationState(
    val isMigrating: Boolean,
    val hasMigrated: Boolean,
    val dialogState: DialogState,
    val snackState: SnackState
) : ViewState {
    /**
     * The empty companion lets other files declare extensions on MigrationState.Companion.
     */
    companion object
}
