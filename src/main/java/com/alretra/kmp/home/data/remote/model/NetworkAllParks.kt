/*
 * Describes one park as decoded by kotlinx.serialization, with a nested location and nullable
 * fields that may come back null.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Properties lack defaults, so decoding requires each one present, and the non-null ones cannot be
 * null.
 */
@Serializable
data class NetworkAllParks(
    val id: String,
    val city: String?,
    val mapId: String?,
    val slug: String,
    val parkId: Int,
    val location: NetworkParkLocation?,
    val parkName: String,
    val state: String?,
    val image: String?,
    val imageSource: String?,
    val parkType: List<String>?,
    val abbr: String,
    val hideFromParkSelector: Boolean?
)
