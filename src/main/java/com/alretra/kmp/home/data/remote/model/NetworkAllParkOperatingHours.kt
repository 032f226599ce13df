/*
 * Holds one park's date, closed flag and operating entries.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates this class's serializer from its property names.
 */
@Serializable
data class NetworkAllParkOperatingHours(
    val parkId: Int,
    val date: String,
    val isParkClosed: Boolean,
    val operatings: List<NetworkParkOperating>
)
