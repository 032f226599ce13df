/*
 * A state reducer that marks one POI, matched by fimsId, as in the user's list. It does this in
 * the selected POI, the filtered list and the full list, and sets favouriteApiAction.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel

class AddToFavouriteStateUpdate(
    private val fimsId: String,
    private val viewModel: ExploreViewModel
) : (ExploreState) -> ExploreState {

    override fun invoke(oldState: ExploreState): ExploreState {
        // A null selected POI never equals the non-null fimsId, so the state stays unchanged then,
        // even when the lists hold that id.
        if (!(oldState.selectedPoi.poi?.fimsId == fimsId) ){
            return oldState
        }
        // Passing the check above proves selectedPoi.poi is non-null here, so the !! does not
        // throw.
        return oldState.copy(
                selectedPoi = oldState.selectedPoi.copy(
                    poi = oldState.selectedPoi.poi!!.copy(isInMyList = true)
                ),
                filterPois = viewModel.currentState().filterPois.map { poi ->
                    if (poi.poi?.fimsId == fimsId) poi.copy(
                        poi = poi.poi.copy(isInMyList = true)
                    ) else poi
                },
                pois = viewModel.currentState().pois.map { poi ->
                    if (poi.poi?.fimsId == fimsId) poi.copy(
                        poi = poi.poi.copy(isInMyList = true)
                    ) else poi
                },
                favouriteApiAction = true,
            )

    }
}
