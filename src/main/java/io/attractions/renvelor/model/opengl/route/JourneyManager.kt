package io.attractions.renvelor.model.opengl.route

import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.map
import io.attractions.renvelor.model.opengl.journey.Journey

class JourneyManager {
    /**
     * Journeys are kept in a set, so equal journeys collapse into one; transformedJourneys lists
     * them in set order.
     */
    val journeys = MutableLiveData(setOf<Journey>())

    val journeysLiveData: MutableLiveData<Set<Journey>> = journeys

    val transformedJourneys = journeysLiveData.map {
        it.toList()
    }
}
