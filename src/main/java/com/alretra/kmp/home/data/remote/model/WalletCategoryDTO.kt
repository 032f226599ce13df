/*
 * Serializable wallet category record; label, types and termsUrl are optional and default to null
 * when absent during decoding.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletCategoryDTO(
    val category: String,
    val wallet: String,
    val label: String? = null,
    val types: List<WalletTypeDTO>? = null,
    val termsUrl: String? = null
)
