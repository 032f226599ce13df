package io.attractions.renvelor.model.opengl.route

import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.map
import io.attractions.renvelor.model.opengl.journey.Journey

/**
 * Holds the current set of journeys as live data. From that set it derives a list and the location
 * ids that the journey endpoints follow.
 */
class JourneyManager {
    val journeys = MutableLiveData(setOf<Journey>())

    val journeysLiveData: MutableLiveData<Set<Journey>> = journeys

    /**
     * This list is recomputed on every change to journeys and follows the set's iteration order.
     */
    val transformedJourneys = journeysLiveData.map {
        it.toList()
    }

    /**
     * The location ids the journeys' origins and destinations follow.
     */
    val locationIds = journeysLiveData.map { journeys ->
        journeys.flatMap { listOf(it.from) + it.to }.mapNotNull { it.coordinate as? LocationId }
    }
}
