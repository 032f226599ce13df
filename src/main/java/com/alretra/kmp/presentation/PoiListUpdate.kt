/*
 * Returns an ExploreState update that writes the two POI lists into the map, filtered, sorted or
 * park fields, with which choosing the set of fields.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel

class PoiListUpdate(
    private val pois: List<PoiUiModel>,
    private val parkStates: List<PoiUiModel>,
    private val which: Int
) : (ExploreState) -> ExploreState {
    override fun invoke(current: ExploreState): ExploreState {
        return when (which) {
            // Duplicates are removed by equality, keeping first order, so pois [A, A, B] become
            // sortedPois [A, B]; any other which stores the lists as given.
            0 -> {
                val uniquePois = pois.distinct()
                current.copy(
                    mapPois = parkStates.distinct(),
                    filteredPois = parkStates.distinct(),
                    sortedPois = uniquePois
                )
            }

            else -> current.copy(
                mapPois = pois,
                filteredPois = pois,
                parkStates = parkStates
            )
        }
    }
}
