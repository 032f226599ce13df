/*
 * Converts point-of-interest domain records into show detail UI models, one per input item in the
 * same order. Dates and media go through the event-layer converters, and favourite status and show
 * times are looked up by fimsId.
 */
package com.alretra.kmp.shows.presentation

import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.events.domain.toEventDateUiModel
import com.alretra.kmp.events.domain.toMediaUiModel
import com.alretra.kmp.shows.presentation.model.ShowDetailsUiModel

/**
 * If a poi's fimsId has no entry in showTimes, times becomes an empty string. Lists are joined
 * with ", ", so audiences [A, B] give "A, B" and an empty list gives an empty string.
 */
class ShowUiMapper {
    /**
     * [pois] as show details; [favourites] marks favourites and [showTimes] gives each show's
     * times by fimsId.
     */
    fun mapDomainToUi(
        pois: List<PoiDomain>,
        favourites: Set<String>,
        showTimes: Map<String, String>,
    ): List<ShowDetailsUiModel> = pois.map { poi ->
        ShowDetailsUiModel(
            banner = poi.image,
            title = poi.name,
            startEndDate = poi.eventDates.joinToString(", ") { it.toEventDateUiModel().formattedDate },
            times = showTimes[poi.fimsId] ?: "",
            description = poi.description,
            audienceType = poi.audience.joinToString(", ") { it.name },
            carousels = poi.mediaGallery.map { it.toMediaUiModel() },
            isFavourite = poi.fimsId in favourites,
            locationName = poi.location.name,
            fimsId = poi.fimsId,
        )
    }
}
