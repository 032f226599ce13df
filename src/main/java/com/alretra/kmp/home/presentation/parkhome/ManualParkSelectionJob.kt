/*
 * Collects the event bus for as long as it emits, handing each manual park update to
 * ManualParkSelectionCollector.
 */
package com.alretra.kmp.home.presentation.parkhome

internal class ManualParkSelectionJob(
    private val viewModel: ParkHomeViewModel,
) {

    suspend fun execute() {
        FilteredEventsFlow(viewModel.eventBus.events).collect(
            ManualParkSelectionCollector(viewModel = viewModel),
        )
    }
}
