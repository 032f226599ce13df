/*
 * Holds the display data for one single-use fast lane item as a mutable, serializable record,
 * mostly text and image strings plus a sort order, a button flag and two string lists.
 */
package com.alretra.kmp.purchase.presentation.singleUseFastLane.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional when
 * decoding; equals and hashCode use the mutable fields and change if any of them is reassigned.
 */
@Serializable
data class SuflUIModel(
    var uuid: String = "",
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var strippedDescription: String = "",
    var primaryImage: String = "",
    var categoryIcon: String = "",
    var crossPromotionLink: String = "",
    var strippedTitle: String = "",
    var strippedSubTitle: String = "",
    var productId: String = "",
    var productType: String = "",
    var sortOrder: Int = 0,
    var mobileImage: String = "",
    var mobileDescription: String = "",
    var mediaGallery: List<String> = listOf(),
    var mobileCTA: String = "",
    var overrideDetailScreenButton: Boolean = false,
    var relatedCategoriesExclusion: List<String> = emptyList(),
)
