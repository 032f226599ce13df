/*
 * Outcome of a password change; the defaults mean not completed, with no error message.
 */
package com.alretra.kmp.auth.presentation.login.model

data class PasswordChangeResult(
    val isCompleted: Boolean = false,
    val error: String? = null
)
