/*
 * Maps parks between the stored list model and the domain model in both directions. Reading from
 * storage fills nulls with defaults and builds a banner-type image URL. Writing back derives some
 * fields from the park id and code instead of copying them from the domain object.
 */
package com.alretra.kmp.home.domain

import com.alretra.kmp.core.db.ParkListDBModel
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.utils.SanityImageUrl

/**
 * Null text fields become empty strings, a null distance becomes "N/A" and missing coordinates
 * become 0.0; the image URL is built from the stored URL and image source, each defaulting to an
 * empty string.
 */
fun ParkListDBModel.toParkDomain() =
    ParkDomain(
        parkId = parkId,
        parkCode = parkCode,
        parkName = parkName,
        parkImageUrl = SanityImageUrl.create(
            parkImageUrl ?: "",
            imageSource ?: ""
        ).withImageType(SanityImageUrl.ImageType.BANNER).build(),
        imageSource = imageSource ?: "",
        parkDistance = parkDistance ?: "N/A",
        mapId = mapId,
        parkLocation = ParkLocation(latitude ?: 0.0, longitude ?: 0.0),
        city = city ?: "",
        state = state ?: "",
        isHomePark = isHomePark,
        parkType = parkType ?: "",
        slug = slug,
        isSixFlagPark = isSixFlagPark,
        appBanner = appBanner,
        appFooter = appFooter,
        hideFromParkSelector = hideFromParkSelector
    )

/**
 * isSixFlagPark is recomputed from the numeric park id rather than copied, so id "900" gives true
 * and "899" gives false, and a non-numeric id makes toInt throw. Banner and footer keys come from
 * the uppercased code, so code "abc" gives "ABCAppBanner" and "ABCAppFooter".
 */
fun List<ParkDomain>.toParkListDBModels(): ArrayList<ParkListDBModel> =
    map {
        ParkListDBModel(
            parkId = it.parkId,
            parkCode = it.parkCode,
            parkName = it.parkName,
            city = it.city,
            state = it.state,
            mapId = it.mapId,
            parkDistance = it.parkDistance,
            parkImageUrl = it.parkImageUrl,
            slug = it.slug,
            parkType = it.parkType,
            latitude = it.parkLocation.latitude,
            longitude = it.parkLocation.longitude,
            isHomePark = it.isHomePark,
            isSixFlagPark = it.parkId.toInt() >= 900,
            appBanner = "${it.parkCode.uppercase()}AppBanner",
            appFooter = "${it.parkCode.uppercase()}AppFooter",
            imageSource = it.imageSource,
            hideFromParkSelector = it.hideFromParkSelector
        )
    } as ArrayList<ParkListDBModel>
