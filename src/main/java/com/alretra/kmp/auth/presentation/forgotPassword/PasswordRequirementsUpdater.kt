/*
 * Holds seven precomputed values and copies them into a ForgotPasswordState when invoked. They
 * cover the reset-password loading and error flags plus the five requirement statuses.
 */
package com.alretra.kmp.auth.presentation.forgotPassword

import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus

import kotlin.jvm.functions.Function1

/**
 * Writes the evaluated password requirement statuses into the state.
 */
class PasswordRequirementsUpdater(
    private val isLoading: Boolean,
    private val isError: Boolean,
    private val lengthStatus: PasswordRequirementStatus,
    private val uppercaseStatus: PasswordRequirementStatus,
    private val lowercaseStatus: PasswordRequirementStatus,
    private val digitStatus: PasswordRequirementStatus,
    private val specialStatus: PasswordRequirementStatus
) : Function1<ForgotPasswordState, ForgotPasswordState> {
    /**
     * Some names change on the way: isLoading goes to isResetPasswordLoading, isError to
     * isPasswordResetError and digitStatus to hasNumber. None of the input's values are read, and
     * every other field is kept by copy.
     */
    override fun invoke(s: ForgotPasswordState) = s.copy(
        isResetPasswordLoading = isLoading,
        isPasswordResetError = isError,
        hasEightChar = lengthStatus,
        hasUppercase = uppercaseStatus,
        hasLowercase = lowercaseStatus,
        hasNumber = digitStatus,
        hasSpecialChar = specialStatus
    )
}
