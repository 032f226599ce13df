/*
 * Serializable type record: typeId and label must be present, while a missing benefitsUrl decodes
 * as null.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletTypeDTO(
    val typeId: String,
    val label: String,
    val benefitsUrl: String? = null
)
