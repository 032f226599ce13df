/*
 * Serializable data with three required, non-null strings: email, recaptchaToken and clientType.
 */
package com.alretra.kmp.profile.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkEmailPreCheckRequest(
    val email: String,
    val recaptchaToken: String,
    val clientType: String
)
