/*
 * Sets whether the one-shot entry is visible for one park from store responses, keeping the
 * matching park's id in the view state.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkOneShotConfig
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class OneShotAvailabilityCollector(
    private val viewModel: ParkHomeViewModel,
    private val parkId: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any response without data, such as loading or error, gives null here, so visibility
        // turns off and oneshotParkId is cleared.
        val oneShotConfig = (value as StoreReadResponse<*>).dataOrNull()
            as ParkOneShotConfig?
        val oneShotPark = oneShotConfig?.parksConfiguration
            ?.firstOrNull { it.parkId.toString() == parkId }
        viewModel.updateState {
            copy(
                isOneshotVisible = oneShotPark != null,
                oneshotParkId = oneShotPark?.parkId
            )
        }
    }
}
