/*
 * Immutable record of one park: ids, image, map id, coordinates, city and state, plus home-park
 * and selector-hiding flags. Here parkCode is non-null and parkDistance is plain text.
 */
package com.alretra.kmp.core.domain.home

data class ParkDomain(
    val parkId: String,
    val parkCode: String,
    val parkName: String,
    val parkImageUrl: String,
    val imageSource: String,
    val mapId: String,
    val parkLocation: ParkLocation,
    val city: String,
    val state: String,
    val parkDistance: String,
    val isHomePark: Boolean,
    val parkType: String,
    val slug: String,
    val isSixFlagPark: Boolean,
    val appBanner: String,
    val appFooter: String,
    val hideFromParkSelector: Boolean,
)
