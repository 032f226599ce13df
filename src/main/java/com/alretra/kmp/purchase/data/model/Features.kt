/*
 * Serializable feature entry whose included field has no default, so decoded input must supply it.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Features (
    var id:String ?=null,
    var included:Boolean,
    var featureText:String? = null
)
