/*
 * Plain kotlinx-serializable data holder pairing a service string with an integer time value.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ServiceCacheDTO(
    val service: String,
    val time: Int,
)
