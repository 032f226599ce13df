/*
 * Models one event decoded by kotlinx.serialization; only showTimesSchedule may be absent from the
 * input, while the other nullable fields, under default Json settings, must appear but may be
 * null.
 */
package com.alretra.kmp.events.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys match the property names, so renaming these properties keeps the JSON keys
 * unchanged.
 */
@Serializable
data class EventResponse(
    val id: String,
    val title: String,
    @SerialName("poiType")
    val poiType: String,
    @SerialName("activityType")
    val activityType: String,
    val description: String?,
    val image: NetworkImage?,
    val media: List<Media>,
    val fimsId: String?,
    val parkFimsId: Int,
    val overrideText: String?,
    val showTimesSchedule: List<ShowTimesSchedule>? = null,
    @SerialName("hideFromMobileAppFeaturedList")
    val hideFromMobileAppFeaturedList: Boolean?
)
