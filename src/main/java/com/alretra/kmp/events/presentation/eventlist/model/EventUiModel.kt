/*
 * Immutable snapshot of one event as the event list displays it, holding its content, media, show
 * schedule, favourite state and a flag for a pending favourite change.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import com.alretra.kmp.core.domain.event.EventType
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, and since eventDates has the only default value,
 * it may be missing from decoded input and is then null.
 */
@Serializable
data class EventUiModel(
    val id: String,
    val title: String,
    val poiType: String,
    val activityType: EventType,
    val description: String,
    val image: String,
    val media: List<MediaUiModel>,
    val fimsId: String?,
    val parkFimsId: Int,
    val showTimesSchedule: List<ShowTimesScheduleUiModel>,
    val isFavourite: Boolean,
    val isFavouriteLoading: Boolean,
    val eventDates: List<EventDateUiModel>? = null,
    val overrideText: String,
)
