/*
 * Fetches a park's wallet configuration and keeps only the entries whose type equals the filter
 * type's value. It then merges them into the view model's state through TicketDetailsUpdateMapper.
 */
package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import kotlinx.coroutines.CoroutineScope

class GetWalletCategoryAction(
    private val ticketDetailsViewModel: TicketDetailsViewModel,
    private val walletType: WalletFilterType,
    private val parkId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val walletCategories = ticketDetailsViewModel.parkRepository.getWalletConfig(parkId).filter { it.type == walletType.value }
        ticketDetailsViewModel.apply {
            // An empty filtered list is still passed to the mapper.
            updateState { TicketDetailsUpdateMapper(walletCategories, 1)(this) }
        }
    }
}
