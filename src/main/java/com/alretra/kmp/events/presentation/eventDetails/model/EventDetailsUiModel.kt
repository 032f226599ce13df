/*
 * Display-ready event details: texts, a main image, the media list, favourite status with its
 * loading flag, optional dates and show-time schedule, and an override text.
 */
package com.alretra.kmp.events.presentation.eventDetails.model

import com.alretra.kmp.events.presentation.eventlist.model.EventDateUiModel
import com.alretra.kmp.events.presentation.eventlist.model.MediaUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowTimesScheduleUiModel

/**
 * eventDates and showTimesSchedule can be null as well as empty, so readers must handle both.
 */
data class EventDetailsUiModel(
    val title: String,
    val description: String,
    val image: String,
    val media: List<MediaUiModel>,
    val fimsId: String?,
    val isFavourite: Boolean,
    val isFavouriteLoading: Boolean,
    val eventDates: List<EventDateUiModel>?,
    val showTimesSchedule: List<ShowTimesScheduleUiModel>?,
    val isFavouriteDisplay: Boolean,
    val overrideText: String
)
