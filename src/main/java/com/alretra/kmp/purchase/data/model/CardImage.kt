/*
 * Serializable card image record; url, alt and source all default to null.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CardImage(
    var url: String? = null,
    var alt: String? = null,
    var source: String? = null
)
