/*
 * Serializable pair of a name string and a value string, read from remote data.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ParkStringDTO(
    val name: String,
    val value: String
)
