/*
 * Loads park info by starting upgrade loading and the loyalty entitlements fetch concurrently,
 * waiting for both, then loading perks. Within coroutineScope, a failure in either async task
 * cancels the other and is rethrown.
 */
package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.WalletCategory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun WalletViewModel.loadParkInfo(
    park: ParkDomain,
    exclude: List<WalletCategory>,
    shouldRetry: Boolean
) = coroutineScope {
    val loadUpgradesAsync = async {
        loadUpgrades(
            park,
            exclude,
            shouldRetry
        )
    }

    val loyaltyJob = async {
        walletRepository.getLoyaltyEntitlements(park.parkId)
    }
    loadUpgradesAsync.await()
    loyaltyJob.await()
    // Perks are loaded only after both concurrent tasks have finished.
    loadPerksInfo(park.parkId)
}
