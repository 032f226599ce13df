/*
 * One wait-time entry, read and written by kotlinx.serialization.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class WaitTime(
    @SerialName("createdDateTime")
    val createdDateTime: String,
    @SerialName("waitTime")
    val waitTime: Int
)
