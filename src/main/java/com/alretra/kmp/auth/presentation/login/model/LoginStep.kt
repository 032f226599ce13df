/*
 * Names the login flow's steps; createInitialState starts at EMAIL_INPUT.
 */
package com.alretra.kmp.auth.presentation.login.model

enum class LoginStep {
    EMAIL_INPUT,
    PASSWORD_INPUT,
    MFA_INPUT,
    NEW_PASSWORD_INPUT
}
