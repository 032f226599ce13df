/*
 * Serializable holder of three optional strings; any absent field decodes as null.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class IconWithBackground(
    val url: String? = null,
    val alt: String? = null,
    val source: String? = null,
)
