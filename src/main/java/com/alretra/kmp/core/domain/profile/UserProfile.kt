/*
 * Immutable user identity record in which every field is required and non-null, including the
 * email-verified flag.
 */
package com.alretra.kmp.core.domain.profile

data class UserProfile(
    val id: String,
    val email: String,
    val familyName: String,
    val givenName: String,
    val birthDay: String,
    val phoneNumber: String,
    val isEmailVerified: Boolean,
    val username: String
)
