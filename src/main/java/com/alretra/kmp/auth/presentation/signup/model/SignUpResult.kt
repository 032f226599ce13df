package com.alretra.kmp.auth.presentation.signup.model

/**
 * Result type for sign-up.
 *
 * - `error` → populated on failure
 * - `needNextStep` → user registered but a further confirmation step is required
 * - `isCompleted` → sign-up is complete
 */
data class SignUpResult(
    val isCompleted: Boolean = false,
    val error: String? = null,
    val needNextStep: Boolean = false,
)
