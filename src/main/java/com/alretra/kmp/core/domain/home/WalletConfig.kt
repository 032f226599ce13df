/*
 * Serializable root holding the full list of wallet categories; input must include categories.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class WalletConfig(
    val categories: List<WalletCategory>
)
