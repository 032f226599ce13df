/*
 * Groups operating items under one operating type; having no defaults, decoding needs all three
 * fields present.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkParkOperating(
    val operatingTypeId: Int,
    val operatingTypeName: String,
    val items: List<NetworkParkOperatingItem>,
)
