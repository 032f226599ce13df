/*
 * Serializable holder for the single message string returned by updateCustomerProfile.
 */
package com.alretra.kmp.profile.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCustomerUpdate(
    val message: String
)
