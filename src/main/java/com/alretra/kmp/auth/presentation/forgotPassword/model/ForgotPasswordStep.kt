/*
 * Lists the stages a password reset flow can be in.
 */
package com.alretra.kmp.auth.presentation.forgotPassword.model

enum class ForgotPasswordStep {
    EMAIL_INPUT, CODE_INPUT, PASSWORD_INPUT, PASSWORD_RESET_SUCCESS, MFA_INPUT
}
