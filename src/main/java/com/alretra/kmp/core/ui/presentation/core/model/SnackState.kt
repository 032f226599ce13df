package com.alretra.kmp.core.ui.presentation.core.model

import androidx.compose.runtime.Immutable

/**
 * Sealed class representing the different states of a snack bar (or similar UI element).
 */
@Immutable
sealed class SnackState {

    /** Represents a state where no snack bar is shown. */
    data object None : SnackState()

    /**
     * Represents a positive information alert.
     * @param message The message to display to the user.
     */
    data class PositiveAlert(
        val title: String? = null,
        val message: String
    ) : SnackState()

    /**
     * Represents an alerting message to the user.
     * @param message The message to display to the user.
     */
    data class Alert(
        val title: String? = null,
        val message: String
    ) : SnackState()

    /**
     * Represents an alerting message with an action to show to the user.
     * @param message The message to display to the user.
     * @param action A lambda function to be executed when the action is triggered.
     */
    data class AlertWithAction(
        val title: String? = null,
        val message: String,
        val action: () -> Unit
    ) : SnackState()

    /**
     * The companion is empty so other files can attach extension members and factory helpers to
     * SnackState itself. AlertWithAction equality compares the lambda by reference.
     */
    companion object
}
