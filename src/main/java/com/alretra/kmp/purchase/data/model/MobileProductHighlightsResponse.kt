/*
 * Holds one product highlight decoded by kotlinx.serialization, carrying its text, image, prices,
 * buttons and feature list.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the input decode to null or to an empty
 * mutable list instead of failing.
 */
@Serializable
data class MobileProductHighlightsResponse(
    var id: String? = null,
    var type: String? = null,
    var productType: String? = null,
    var title: String? = null,
    var description: String? = null,
    var disclaimerText: String? = null,
    var primaryImage: String? = null,
    var prices: ArrayList<Prices> = arrayListOf(),
    var buttons: ArrayList<Buttons> = arrayListOf(),
    var productFeatureList: ArrayList<ProductFeatureList> = arrayListOf()
)
