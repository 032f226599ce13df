package com.alretra.kmp.auth.presentation.signup.model

/**
 * Parameter object for sign-up that carries all fields captured by
 * the sign-up screens.
 */
data class SignUpParams(
    val firstName: String,
    val lastName: String,
    val email: String,
    val birthday: String,
    val password: String,
    val phoneNumber: String?,
    val receiveNewsletters: Boolean,
    val receivePromotionalSms: Boolean,
    val selectedHomePark: String,
)
