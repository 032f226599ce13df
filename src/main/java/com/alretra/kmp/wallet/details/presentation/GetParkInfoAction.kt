/*
 * Loads the home park and looks up its code. Only when both exist does it store the code, name and
 * id, then run the perks, wallet-category and ticket loads. A missing park or code leaves the
 * state unchanged.
 */
package com.alretra.kmp.wallet.details.presentation

import kotlinx.coroutines.CoroutineScope

class GetParkInfoAction(
    private val ticketDetailsViewModel: TicketDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ticketDetailsViewModel.apply {
            val args = ticketDetailsViewModel.args
            val selectedPark = parkRepository.getHomeParkNonFlow()

            if (selectedPark != null) {
                val parkCode = getHomeParkFimsCode.findFimsCode()
                if (parkCode != null) {
                    updateState { copy(parkCode = parkCode, parkName = selectedPark.parkName) }
                    parkID = selectedPark.parkId
                    // All three loads use the selected park's id, also stored as parkID above. The
                    // tickets load last: their stored-ticket flow keeps collecting.
                    loadPerks(selectedPark.parkId)
                    // This is invoked inline in the same coroutine, so the ticket load starts only
                    // after the filtered categories have been written to state.
                    GetWalletCategoryAction(
                        ticketDetailsViewModel,
                        args.ticketDetailsDest.walletFilterType,
                        selectedPark.parkId
                    )(scope)
                    loadTicketsByType(args.ticketDetailsDest.walletFilterType, selectedPark.parkId)
                }
            }
        }
    }
}
