/*
 * Serializable pair of a key string and a typeId string.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCartDistributionChannel(
    val key: String,
    val typeId: String,
)
