/*
 * Decodes an item's fast-lane flag and both of its wait times from serialized data.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val id: Int,
    val name: String,
    val isFastLane: Boolean,
    @SerialName("fastlaneWaittime")
    val fastlaneWaitTime: WaitTime,
    @SerialName("regularWaittime")
    val regularWaitTime: WaitTime,
    val fimsId: String
)
