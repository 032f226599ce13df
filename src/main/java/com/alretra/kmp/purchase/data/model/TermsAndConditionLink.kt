/*
 * Serializable terms-and-conditions link holding a label, link type and URL, each nullable and
 * optional when decoding.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionLink(
    var label: String? = null,
    var linkType: String? = null,
    var url: String? = null,
)
