/*
 * Immutable user profile record, with the birth day held as a String and email verification as a
 * flag.
 */
package com.alretra.kmp.auth.data.api.profile

data class UserProfileSdk(
    val id: String,
    val email: String,
    val familyName: String,
    val givenName: String,
    val birthDay: String,
    val phoneNumber: String,
    val username: String,
    val isEmailVerified: Boolean
)
