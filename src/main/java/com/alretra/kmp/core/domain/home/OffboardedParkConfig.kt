/*
 * Serializable offboarding entry for a park code; omitted fields decode as empty strings or false.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class OffboardedParkConfig(
    val parkCode: String = "",
    val externalUrl: String = "",
    val offboarded: Boolean = false
)
