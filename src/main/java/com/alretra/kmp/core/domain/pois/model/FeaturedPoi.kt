/*
 * Serializable model grouping a list of POI documents under a heading and a list-type string.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedPoi(
    val heading: String,
    val listType: String,
    val poiDocuments: List<PoiDocument>
)
