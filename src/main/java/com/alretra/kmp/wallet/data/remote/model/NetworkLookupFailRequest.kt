/*
 * Serializable payload carrying birth date and site code plus first and last names; the name
 * fields are mutable.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkLookupFailRequest (
    val birthDate: String,
    val siteCode: String,
    var firstName: String,
    var lastName: String
)
