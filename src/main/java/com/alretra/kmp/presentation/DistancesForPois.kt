/*
 * Pairs each POI's fimsId with both parts of the distance that the view model's location handler
 * computes from the given location to that POI. The result is a new list in input order, and an
 * empty poiList gives an empty list.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.model.Location

fun distancesForPois(
    poiList: List<PoiDomain>,
    viewModel: ExploreViewModel,
    location: Location
): List<Triple<String, Any?, Any?>> {
    val handler = viewModel.location
    val result = arrayListOf<Triple<String, Any?, Any?>>()
    poiList.forEach { poiDomain ->
        val poiLocation = Location(poiDomain.location.latitude.toDouble(), poiDomain.location.longitude.toDouble())
        result.add(
            Triple(
                poiDomain.fimsId,
                handler.calculateDistance(location, poiLocation).first,
                handler.calculateDistance(location, poiLocation).second
            )
        )
    }
    return result
}
