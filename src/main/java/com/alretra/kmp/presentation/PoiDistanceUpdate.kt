/*
 * Recomputes distances for POIs that are already known by id and coordinates. Each input Triple
 * holds the fimsId, latitude and longitude. It is replaced by the fimsId and both parts of the
 * handler's distance from the given location, in input order.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.model.Location

fun poiDistanceUpdate(
    poiDistances: List<Triple<String, Number, Number>>,
    viewModel: ExploreViewModel,
    location: Location
): List<Triple<String, Any?, Any?>> {
    val handler = viewModel.location
    val result = arrayListOf<Triple<String, Any?, Any?>>()
    poiDistances.forEach {
        val poiLocation = Location(it.second.toDouble(), it.third.toDouble())
        result.add(
            Triple(
                it.first,
                handler.calculateDistance(location, poiLocation).first,
                handler.calculateDistance(location, poiLocation).second
            )
        )
    }
    return result
}
