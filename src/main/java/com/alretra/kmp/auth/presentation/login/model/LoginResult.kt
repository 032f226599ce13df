package com.alretra.kmp.auth.presentation.login.model

/**
 * Outcome of a sign-in step: completed with tokens, another step pending, or an error.
 */
data class LoginResult(
    val isCompleted: Boolean = false,
    val needNextStep: Boolean = false,
    val error: String? = null,
    val loginTokens: LoginTokens? = null,
    val requiresNewPassword: Boolean = false,
    val userNotFound: Boolean = false,
    val userNotConfirmed: Boolean = false
)
