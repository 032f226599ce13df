/*
 * Serializable product feature entry: an included flag, plus optional text that defaults to null.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductFeatureListModel(
    var included: Boolean,
    var featureText: String? = null,
)
