/*
 * Serializable wallet type with an id and a label; benefitsUrl may be omitted when constructing
 * it.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class WalletType(
    val typeId: String,
    val label: String,
    val benefitsUrl: String = ""
) {
    companion object
}
