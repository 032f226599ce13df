package com.alretra.kmp.profile.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Model for network request/responses
 */
@Serializable
data class NetworkCustomerRequest(
    var profileCode: String,
    var firstName: String,
    var lastName: String,
    var phone: String,
    var siteCode: String,
    val birthDate: String,
)
