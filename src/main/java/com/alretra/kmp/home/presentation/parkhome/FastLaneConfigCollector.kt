/*
 * Reads store responses for the fast-lane configuration, picks the entry for one park, saves its
 * enabled flag and URL in settings, and puts the entry into the view state.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkFastLaneConfig
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class FastLaneConfigCollector(
    private val viewModel: ParkHomeViewModel,
    private val parkId: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // dataOrNull() is null for loading or error responses, which leave the stored flag, URL and
        // state as they are.
        val config = (value as StoreReadResponse<*>).dataOrNull()
            as ParkFastLaneConfig? ?: return
        // Park ids are compared as strings, so a park with no entry, or a null list, gives null
        // here.
        val fastLane = config.fastLaneConfigurations
            ?.firstOrNull { it.parkId.toString() == parkId }
        // A missing entry counts as disabled, and the URL is then saved as null.
        val isEnabled = fastLane?.isEnabled ?: false

        viewModel.settingsDao.isFastLaneLoqueueEnabled = isEnabled
        val url = fastLane?.url
        viewModel.settingsDao.fastLaneLoqueueURL = url

        viewModel.updateState {
            copy(fastLaneConfig = fastLane)
        }
    }
}
