/*
 * Returns a state-update function: invoking it casts the current state to the type picked by which
 * and returns a copy with the POI list in one field. Values 0 to 2 target ExploreState, 3 targets
 * UpgradeDailyTicketState and any other value targets UpgradePassState; a state of another type
 * makes the cast throw ClassCastException.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.UpgradeDailyTicketState
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.UpgradePassState

class ExploreStateUpdate(
    private val pois: ArrayList<PoiUiModel>,
    private val which: Int
) : (Any?) -> Any? {
    override fun invoke(current: Any?): Any? {
        return when (which) {
            0 -> (current as ExploreState).copy(
                parkStates = pois
            )
            // Besides storing the list, this resets the search: the selected POI is cleared, the
            // search text emptied and searching turned off.
            1 -> {
                val state = current as ExploreState
                state.copy(
                    filterPois = pois,
                    selectedPoi = state.selectedPoi.copy(poi = null),
                    mapSearchString = "",
                    isSearching = false
                )
            }
            2 -> (current as ExploreState).copy(
                sortedPois = pois
            )
            // Both upgrade branches also clear isLoading.
            3 -> (current as UpgradeDailyTicketState).copy(
                isLoading = false,
                parkStates = pois
            )
            else -> (current as UpgradePassState).copy(
                isLoading = false,
                upgradePassPois = pois
            )
        }
    }
}
