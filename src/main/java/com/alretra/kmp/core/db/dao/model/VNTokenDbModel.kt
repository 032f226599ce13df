/*
 * Serializable record that holds the user, device, auth token, token secret and secret ID as one
 * stored token value.
 */
package com.alretra.kmp.core.db.dao.model

import kotlinx.serialization.Serializable

@Serializable
data class VNTokenDbModel(
    val userId: String,
    val deviceId: String,
    val authToken: String,
    val authTokenSecret: String,
    val secretId: String,
)
