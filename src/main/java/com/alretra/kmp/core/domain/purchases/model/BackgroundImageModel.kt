/*
 * Serializable background image data whose mutable url, alt and source default to null.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundImageModel (
    var url: String? = null,
    var alt: String? = null,
    var source: String? = null
)
