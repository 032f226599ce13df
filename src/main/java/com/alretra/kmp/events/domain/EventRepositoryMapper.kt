/*
 * Converts network event responses into domain events, and domain dates and media gallery entries
 * into UI models. The functions share no state and call none of each other, apart from
 * formatRange, which nothing here uses. Missing response strings mostly become empty strings.
 * Activity types and media types are matched against fixed strings, with a fallback to UNKNOWN.
 */
package com.alretra.kmp.events.domain

import com.alretra.kmp.core.domain.event.EventType
import com.alretra.kmp.core.domain.event.model.AvailableTime
import com.alretra.kmp.core.domain.event.model.DomainImage
import com.alretra.kmp.core.domain.event.model.Event
import com.alretra.kmp.core.domain.event.model.Media
import com.alretra.kmp.core.domain.event.model.ShowTime
import com.alretra.kmp.core.domain.event.model.ShowTimesSchedule
import com.alretra.kmp.core.domain.pois.model.EventDate
import com.alretra.kmp.core.domain.pois.model.MediaGallery
import com.alretra.kmp.core.domain.utils.SanityImageUrl
import com.alretra.kmp.core.utils.isSameDate
import com.alretra.kmp.core.utils.reformatDate
import com.alretra.kmp.events.data.model.EventResponse
import com.alretra.kmp.events.presentation.eventlist.model.EventDateUiModel
import com.alretra.kmp.events.presentation.eventlist.model.MediaUiModel

/**
 * Compares the two strings as plain text, without parsing them. For example, "10:00" and "10:00"
 * give "10:00", while "10:00" and "12:00" give "10:00-12:00".
 */
internal fun formatRange(start: String, end: String): String {
    return if (start == end) {
        start
    } else {
        "$start-$end"
    }
}

/**
 * Same-day ranges show one full date; otherwise only the end date carries the year, as "MMMM d -
 * MMMM d, yyyy".
 */
internal fun EventDate.toEventDateUiModel(): EventDateUiModel {
    val rawStart = startDate
    val rawEnd = endDate

    val start = rawStart
    val end = rawEnd

    return EventDateUiModel(
        startDate = start,
        endDate = end,
        formattedDate =
            if (isSameDate(start, end)) {
                reformatDate(start, "MMMM d, yyyy")
            } else {
            "${reformatDate(start, "MMMM d")} - ${reformatDate(end, "MMMM d, yyyy")}"
            }.orEmpty(),
    )
}

/**
 * Maps each response to exactly one Event and keeps the list order. activityType must be exactly
 * the lowercase "event" or "show"; anything else, including null or different casing, becomes
 * EventType.UNKNOWN. Each media item keeps its video value as is, and null image URLs, media types
 * and alt texts become empty strings.
 */
internal fun List<EventResponse>.toDomainEvents(): List<Event> {
    // hideFromMobileAppFeaturedList is true only when the response says exactly true, so null
    // counts as false. A null showTimesSchedule becomes an empty list.
    return map { it ->
        Event(
            id = it.id,
            title = it.title,
            poiType = it.poiType,
            activityType =
            when (it.activityType) {
                "event" -> EventType.EVENT
                "show" -> EventType.SHOW
                else -> EventType.UNKNOWN
            },
            description = it.description ?: "",
            image =
                it.image?.let {
                    // The banner URL is built from the image's imageUrl, with "sanity" and the
                    // BANNER image type. A null imageUrl is passed in as an empty string, and a
                    // response with no image at all gets DomainImage("") instead.
                    val bannerUrl =
                        SanityImageUrl
                            .create(it.imageUrl ?: "", "sanity")
                            .withImageType(SanityImageUrl.ImageType.BANNER)
                            .build()
                    DomainImage(bannerUrl)
                } ?: DomainImage(""),
            media =
                it.media.map { media ->
                    Media(
                        imageUrl = media.imageUrl ?: "",
                        video = media.video,
                        mediaType = media.mediaType ?: "",
                        altText = media.altText ?: "",
                    )
                },
            fimsId = it.fimsId,
            parkFimsId = it.parkFimsId,
            showTimesSchedule =
                it.showTimesSchedule?.map { showTime ->
                    ShowTimesSchedule(
                        availability = showTime.availability,
                        startDate = showTime.startDate ?: "",
                        endDate = showTime.endDate ?: "",
                        showTimes =
                            showTime.showTimes.map { times ->
                                ShowTime(
                                    day = times.day,
                                    availableTimes =
                                        times.availableTimes.map { availableTime ->
                                            AvailableTime(availableTime.from)
                                        },
                                )
                            },
                    )
                } ?: emptyList(),
            hideFromMobileAppFeaturedList = it.hideFromMobileAppFeaturedList == true,
            overrideText = it.overrideText,
        )
    }
}

/**
 * The raw type string goes through MediaType.fromValue, so only "Image" gives IMAGE and only
 * "video" gives VIDEO. All other fields are copied across unchanged.
 */
internal fun MediaGallery.toMediaUiModel(): MediaUiModel =
    MediaUiModel(
        imageUrl = image,
        video = videoService,
        mediaType = MediaType.fromValue(type),
        altText = altText,
    )
