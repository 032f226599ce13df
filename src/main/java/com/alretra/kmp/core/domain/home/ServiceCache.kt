/*
 * Serializable data pairing a service string with an integer time value.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ServiceCache(
    val service: String,
    val time: Int,
)
