/*
 * Mutable serializable record of three nullable strings, each defaulting to null so that decoding
 * still succeeds when keys are absent.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionLinkModel(
        var label : String ?=null,
        var linkType : String?=null,
        var url : String?=null,
)
