package com.alretra.kmp.auth.presentation.signup.model

/**
 * Status of a password requirement.
 *
 * - [INITIAL] — not yet checked
 * - [SATISFIED] — requirement is met
 * - [UNSATISFIED] — requirement is not met
 */
enum class PasswordRequirementStatus {
    /**
     * Kept apart from UNSATISFIED so an unchecked requirement is distinguishable from a failed
     * one.
     */
    INITIAL,
    SATISFIED,
    UNSATISFIED,
}
