/*
 * Serializable option pairing a numeric value with a label; the image may be absent.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ParkModelCategoryFilterValueDTO(
    val value: Int,
    val label: String,
    val image: String? = null
)
