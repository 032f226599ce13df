/*
 * Streams park products for one park and hands each status to a fresh ParkProductsResponseHandler;
 * collectLatest cancels unfinished handling once a newer status arrives.
 */
package com.alretra.kmp.home.presentation.parkhome

import kotlinx.coroutines.flow.collectLatest

internal class FetchParkProductsCollector(
    private val viewModel: ParkHomeViewModel,
    private val parkId: String
) {

    suspend fun run() {
        viewModel.parkRepository.observeParkProducts(parkId)
            .collectLatest { status ->
                ParkProductsResponseHandler(viewModel).handle(response = status)
            }
    }

}
