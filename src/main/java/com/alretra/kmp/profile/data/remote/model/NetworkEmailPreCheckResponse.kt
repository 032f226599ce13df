/*
 * Serializable data with a required exists flag and a nullable status, both mutable.
 */
package com.alretra.kmp.profile.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkEmailPreCheckResponse(
    var exists: Boolean,
    var status: String?
)
