/*
 * Serializable image record; url, alt and source are nullable, mutable and default to null.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundImage(
    var url: String? = null,
    var alt: String? = null,
    var source: String? = null,
)
