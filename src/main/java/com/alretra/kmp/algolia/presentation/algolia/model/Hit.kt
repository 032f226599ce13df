/*
 * Holds one search result record decoded with kotlinx.serialization, as a single flat shape that
 * mixes place, park and ticket product fields. Every property is nullable and has a default, so a
 * record that carries only some of these keys still decodes.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Hit(
    @SerialName("_geoloc")
    val geoloc: Geoloc? = null,
    @SerialName("_highlightResult")
    val highlightResult: HighlightResult? = null,
    val audienceTypes: List<String>? = null,
    val categories: List<String>? = null,
    val dateUpdated: String? = null,
    val description: String? = null,
    val fastLanes: List<String>? = null,
    val fimsId: String? = null,
    val image: String? = null,
    val imageSource: String? = null,
    @SerialName("Image")
    val productImage: String? = null,
    val imageAlt: String? = null,
    val label: String? = null,
    val metricOrImperial: String? = null,
    val minHeightAccompanied: Int? = null,
    val minHeightAlone: Int? = null,
    val name: String? = null,
    val objectID: String? = null,
    val parkAbbreviation: String? = null,
    val parkAbbrive: String? = null,
    val parkId: Int? = null,
    val parkLocation: String? = null,
    val parkName: String? = null,
    val parkType: List<String>? = null,
    val poiType: String? = null,
    val showType: String? = null,
    val slug: String? = null,
    val stateOrProvince: String? = null,
    val thrill: String? = null,
    val title: String? = null,
    val type: String? = null,
    val url: String? = null,
    val isOpened: Boolean? = false,
    val category: String? = null,
    val datePublished: String? = null,
    val isActive: Boolean? = false,
    val isMobile: Boolean? = false,
    val park: String? = null,
    val price: String? = null,
    val currency: String? = null,
    val productID: String? = null,
    @SerialName("purchasEndTime")
    val purchaseEndTime: String? = null,
    @SerialName("purchasStartTime")
    val purchaseStartTime: String? = null,
    val saleStartDate: String? = null,
    val validityDates: List<String>? = emptyList(),
    val rollupKey: String? = null,
    val maxHeightAlone: Int? = null
)
