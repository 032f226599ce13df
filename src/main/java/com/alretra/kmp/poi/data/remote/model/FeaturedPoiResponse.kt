/*
 * Serializable shape of a featured list response: an id, heading and list type plus its nested
 * documents.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedPoiResponse(
    val id: String,
    val heading: String,
    val listType: String,
    val poiDocuments: List<PoiDocument>,
) {
    /**
     * Both fims fields accept null, so a document may carry either, both or neither.
     */
    @Serializable
    data class PoiDocument(
        val id: String,
        val fimsId: String?,
        val fimsIds: List<String>?,
    )
}
