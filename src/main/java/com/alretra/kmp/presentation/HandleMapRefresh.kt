/*
 * Keeps the wait times shown on the map in step with the repository for the park in state when the
 * coroutine starts. The parkId is read only once, at launch. collectLatest drops unfinished work
 * when a newer emission arrives. Each emission is merged into both the pois and filterPois lists.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.domain.toWaitTimeUiModels
import kotlinx.coroutines.flow.collectLatest

fun ExploreViewModel.handleMapRefresh() = launchDefault {
    poiRepository.observeWaitTimes(state.value.parkId).collectLatest {
        // Failed or empty data gives an empty list, so every POI keeps its previous wait time
        // instead of being cleared.
        val waitTimeUiModels = it.dataOrNull()?.toWaitTimeUiModels(stringResolver = stringResolver) ?: emptyList()

        // Both lists are rebuilt from the state current at update time, matched on fimsId.
        updateState { currentState ->
            val pois = currentState.pois.map { poiUiModel ->
                val waitTimeUiModel = waitTimeUiModels.firstOrNull { waitTimeUiModel ->
                    waitTimeUiModel.fimsId == poiUiModel.poi?.fimsId
                }

                poiUiModel.copy(waitTime = waitTimeUiModel ?: poiUiModel.waitTime)
            }
            val filterPois = currentState.filterPois.map { poiUiModel ->
                val waitTimeUiModel = waitTimeUiModels.firstOrNull { waitTimeUiModel ->
                    waitTimeUiModel.fimsId == poiUiModel.poi?.fimsId
                }

                poiUiModel.copy(waitTime = waitTimeUiModel ?: poiUiModel.waitTime)
            }

            currentState.copy(
                pois = pois,
                filterPois = filterPois
            )
        }
    }
}
