/*
 * Runs a repeating refresh cycle for the explore screen: a countdown of 21 one-second steps, then
 * a POI update when inside the park, then a new cycle.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.ExploreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

// Counts down one second at a time, then refreshes the POIs and starts over.
internal fun ExploreViewModel.runPoiRefreshTimer(coroutineScope: CoroutineScope) {
    // Stays true through the countdown and is cleared once the cycle ends.
    hasMapLoaded = true
    (20 downTo 0).asFlow()
        .onEach {
            delay(timeMillis = 1000L)
        }.onCompletion {
            val currentIsInsidePark = (state.value as ExploreState).isInsidePark
            if (currentIsInsidePark) {
                launchOn(
                    dispatcher = dispatcherProvider.a(),
                    block = updatePoiComponentBlock(currentIsInsidePark = currentIsInsidePark)
                )
            }
            hasMapLoaded = false

            launchDefault {
                // Each new cycle runs in the coroutine just launched, which is passed as its
                // scope.
                runPoiRefreshTimer(this)
            }
        }.launchIn(coroutineScope)
}
