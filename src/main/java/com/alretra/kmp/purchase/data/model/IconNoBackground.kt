/*
 * Serializable icon data whose url, alt and source each default to null when absent.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class IconNoBackground(
    val url: String? = null,
    val alt: String? = null,
    val source: String? = null
)
