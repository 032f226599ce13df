/*
 * Loads the wallet's home park step by step: it waits for the first non-null home park, fetches
 * its code and marks the park load complete in state. It then waits for the first config Data
 * response, stores the park name and auth token, and hands the config's wallet categories to the
 * view model's detail load.
 */
package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.domain.home.ParkConfig
import com.alretra.kmp.core.domain.home.ParkDomain
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class ParkInfoLoad(
    private val viewModel: WalletViewModel,
    /** Threaded into [loadParkInfoDetails]. */
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke() {
        val park = viewModel.parkRepository.getHomePark().filterNotNull().first()

        // A null code returns before any state update, so the park load state stays as it was.
        val fimsCode = viewModel.homeParkFimsCode.fetchCode() ?: return

        viewModel.updateState {
            it.copy(
                parkDomain = park,
                fimsCode = fimsCode,
                parkLoadingState = ParkLoadState.Complete
            )
        }

        val parkWithStatus =
            viewModel.parkRepository.observeParkConfig(park.parkId, false)
                .filterIsInstance<StoreReadResponse.Data<ParkConfig>>()
                .first().value

        val categories = parkWithStatus.walletConfig?.categories

        val authToken = viewModel.authTokenProvider.fetchToken()
        viewModel.updateState {
            it.copy(
                parkName = park.name,
                authToken = authToken
            )
        }

        // Without categories the update flag is cleared and no details are loaded.
        if (categories.isNullOrEmpty()) {
            viewModel.updateState { it.copy(isUpdating = false) }
            return
        }

        viewModel.categories = categories
        // invoke returns only after this block and any child coroutines started in its scope
        // finish.
        coroutineScope {
            viewModel.loadParkInfoDetails(park, categories, forceRefresh)
        }
    }
}
