/*
 * Reacts to a manual park selection by marking the screen as loading and flagging a fetch as
 * pending. Unless config override is on, it also updates the radar manager's park status.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.ui.model.OnManualParkUpdated
import kotlinx.coroutines.flow.FlowCollector

internal class ManualParkSelectionCollector(
    private val viewModel: ParkHomeViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws on any other type, so this collector depends on FilteredEventsFlow
        // filtering upstream.
        val event = value as OnManualParkUpdated
        viewModel.updateState { copy(isLoading = true) }
        viewModel.isFetchPending = true
        if (!viewModel.settingsDao.shouldOverrideConfig()) {
            viewModel.radarManager.updateParkStatus(
                parkCode = event.parkCode,
                isInParkOverride = false,
            )
        }
    }
}
