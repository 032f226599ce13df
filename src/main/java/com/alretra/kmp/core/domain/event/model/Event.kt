/*
 * Immutable, serializable record of one event: its type, descriptive content, image and media,
 * show-time schedules and a featured-list visibility flag.
 */
package com.alretra.kmp.core.domain.event.model

import com.alretra.kmp.core.domain.event.EventType
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding with default Json settings requires every field,
 * including the nullable ones.
 */
@Serializable
data class Event(
    val id: String,
    val title: String,
    val poiType: String,
    val activityType: EventType,
    val description: String,
    val image: DomainImage,
    val media: List<Media>,
    val fimsId: String?,
    val parkFimsId: Int,
    val showTimesSchedule: List<ShowTimesSchedule>,
    val hideFromMobileAppFeaturedList: Boolean,
    val overrideText: String?
)
