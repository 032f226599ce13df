/*
 * Serializable display state for one show or event card; eventDates may be omitted and then
 * defaults to null.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import kotlinx.serialization.Serializable

@Serializable
data class ShowsAndEventsUiModel(
    val title: String,
    val description: String,
    val image: String,
    val media: List<MediaUiModel>,
    val fimsId: String?,
    val isFavourite: Boolean,
    val isFavouriteLoading: Boolean,
    val showTimes: String,
    val eventDates: List<EventDateUiModel>? = null,
    val overrideText:String
)
