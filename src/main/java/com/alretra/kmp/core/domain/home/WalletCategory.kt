package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

/**
 * Decoding needs category, type and label; subCats and termsUrl may be absent.
 */
@Serializable
data class WalletCategory(
    val category: String,
    val type: String,
    val label: String,
    val subCats: List<WalletType>? = null, // Sub category list
    val termsUrl: String = ""     // Optional Terms url for this category
)
