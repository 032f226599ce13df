/*
 * Holds one show's display data, with favourite state and its loading flag kept side by side so a
 * favourite toggle can show progress.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import kotlinx.serialization.Serializable

/**
 * Decoding accepts input without eventDates and falls back to null; fimsId has no default, so it
 * must be present even when null.
 */
@Serializable
data class ShowUiModel(
    val title: String,
    val description: String,
    val image: String,
    val media: List<MediaUiModel>,
    val fimsId: String?,
    val showTimes: String,
    val isFavourite: Boolean,
    val audience: String,
    val isFavouriteLoading: Boolean,
    val eventDates: List<EventDateUiModel>? = null,
    val locationName: String,
)
