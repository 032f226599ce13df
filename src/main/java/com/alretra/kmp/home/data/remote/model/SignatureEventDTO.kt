/*
 * Serializable record of a signature event; mapId is optional and defaults to null when absent
 * during decoding.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SignatureEventDTO(
    val event: String,
    val fimsId: String,
    val startDate: String,
    val endDate: String,
    val mapId: String? = null
)
