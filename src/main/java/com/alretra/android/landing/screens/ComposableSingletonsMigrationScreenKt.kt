/*
 * Draws the migration screen from a fixed state with no loading, no empty state, no dialog and no
 * snackbar. Any action leads nowhere, and screenContent wraps the result for callers that need a
 * composable lambda.
 */
package com.alretra.android.landing.screens

import androidx.compose.runtime.Composable
import com.alretra.kmp.auth.presentation.migration.model.MigrationState
import com.alretra.kmp.core.ui.presentation.core.model.DialogState
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

object ComposableSingletonsMigrationScreenKt {
    private fun doNothing() {}

    @Composable
    fun content() {
        val state: MigrationState =
            MigrationState(
                isLoading = false,
                isEmptyState = false,
                dialogState = DialogState.None,
                snackState = SnackState.None,
            )
        MigrationContent(
            state = state,
            onAction = ::doNothing,
        )
    }

    /**
     * Built once with the object, so every caller shares this lambda, which runs content() on each
     * composition.
     */
    val screenContent: @Composable () -> Unit = { content() }
}
