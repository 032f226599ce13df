/*
 * Sets whether the MFO button is available for one park from store responses, keeping the matching
 * park's id in the view state.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.MfoHomeButtonConfig
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class MfoButtonAvailabilityCollector(
    private val viewModel: ParkHomeViewModel,
    private val parkId: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Loading and error responses give null here, which marks the button unavailable and
        // clears mfoParkId.
        val mfoConfig = (value as StoreReadResponse<*>).dataOrNull()
            as MfoHomeButtonConfig?
        val mfoPark = mfoConfig?.mfoParkConfigs
            ?.firstOrNull { it.parkId.toString() == parkId }
        viewModel.updateState {
            copy(isMfoButtonAvailable = mfoPark != null, mfoParkId = mfoPark?.parkId)
        }
    }
}
