/*
 * Reacts to store responses for the park configuration by configuring units on the view model for
 * the domain given at construction.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkConfig
import com.alretra.kmp.core.domain.home.ParkDomain
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class ParkConfigCollector(
    private val viewModel: ParkHomeViewModel,
    private val domain: ParkDomain
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The generic type argument is not checked at runtime; a value that is not a
        // StoreReadResponse throws ClassCastException.
        handleResponse(value as StoreReadResponse<ParkConfig>)
    }

    suspend fun handleResponse(response: StoreReadResponse<ParkConfig>) {
        // Every response other than Data is ignored.
        when (response) {
            is StoreReadResponse.Data -> {
                val parkConfig = response.value

                viewModel.configureUnits(domain)
            }

            else -> {}
        }
    }
}
