/*
 * Builds the event details screen model from an event list model by copying its fields one for
 * one. The only value it derives is isFavouriteDisplay, which is true exactly when fimsId is
 * non-null. Apart from the injected StringResolver, the mapper holds no state.
 */
package com.alretra.kmp.events.presentation.eventDetails

import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsUiModel
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel

class EventDetailsUiMapper(
    private val stringResolver: StringResolver,
) {
    /**
     * The favourite button shows only for an event with a fimsId, the id favourites are kept by.
     */
    fun mapEventDetails(event: EventUiModel): EventDetailsUiModel = EventDetailsUiModel(
        title = event.title,
        description = event.description,
        image = event.image,
        media = event.media,
        fimsId = event.fimsId,
        isFavourite = event.isFavourite,
        isFavouriteLoading = event.isFavouriteLoading,
        eventDates = event.eventDates,
        showTimesSchedule = event.showTimesSchedule,
        isFavouriteDisplay = event.fimsId != null,
        overrideText = event.overrideText,
    )
}
