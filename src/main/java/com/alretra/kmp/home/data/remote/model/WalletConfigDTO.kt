/*
 * Serializable holder for a category list; decoding fails when the categories field is missing,
 * since it has no default.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletConfigDTO(
    val categories: List<WalletCategoryDTO>
)
