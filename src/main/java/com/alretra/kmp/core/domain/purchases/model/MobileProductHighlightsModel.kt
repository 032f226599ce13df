/*
 * Holds one mobile product highlight as plain serializable data: optional text fields plus lists
 * of prices, buttons and features.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional when
 * decoding, and missing ones become null or an empty list.
 */
@Serializable
data class MobileProductHighlightsModel (

    var id          : String?                   = null,
    var type        : String?                   = null,
    var productType : String?                   = null,
    var title       : String?                   = null,
    var description : String?                   = null,
    var disclaimerText : String?                = null,
    var primaryImage: String?                   = null,
    var prices      : List<PricesModel>         = arrayListOf(),
    var buttons     : List<ButtonsModel>        = arrayListOf(),
    var productFeatureList : List<ProductFeatureListModel> = arrayListOf()

)
