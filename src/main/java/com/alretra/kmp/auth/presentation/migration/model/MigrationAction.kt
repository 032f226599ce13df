/*
 * Defines the only user action the migration screen emits, a continue tap, as a ViewAction.
 */
package com.alretra.kmp.auth.presentation.migration.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class MigrationAction : ViewAction {
    data object OnContinueClick : MigrationAction()
}
