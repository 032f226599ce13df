/*
 * Holds the display-ready fields of one show detail entry, with dates, times and audience already
 * flattened to strings.
 */
package com.alretra.kmp.shows.presentation.model

import com.alretra.kmp.events.presentation.eventlist.model.MediaUiModel

/**
 * ShowUiMapper never sets subtitle, so it keeps its empty default.
 */
data class ShowDetailsUiModel(
    val banner: String?,
    val title: String,
    val startEndDate: String,
    val times: String,
    val subtitle: String = "",
    val description: String,
    val audienceType: String,
    val carousels: List<MediaUiModel>,
    val isFavourite: Boolean,
    val locationName: String,
    val fimsId: String? = null,
)
