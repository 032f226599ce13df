package com.alretra.kmp.wallet.details.presentation

import kotlinx.coroutines.CoroutineScope

class GetParkInfoAction(
    private val ticketDetailsViewModel: TicketDetailsViewModel
): suspend CoroutineScope.() -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        ticketDetailsViewModel.apply {
            val args = ticketDetailsViewModel.args
            val selectedPark = parkRepository.getHomeParkNonFlow()

            // Nothing loads unless both a selected park and a home park code exist; otherwise
            // state is left unchanged.
            if (selectedPark != null) {
                val parkCode = homeParkFimsCode.get()
                if (parkCode != null) {
                    updateState(TicketDetailsStringFunction(parkCode, 2))
                    cachedTicketId = selectedPark.fimsPreorderSku
                    parkId = selectedPark.parkId
                    // All three loads use the selected park's id, also stored as parkId above.
                    loadTicketsByType(args.ticketDetailsDest.walletFilterType, selectedPark.parkId)
                    loadPerks(selectedPark.parkId)
                    getWalletCategory(
                        args.ticketDetailsDest.walletFilterType,
                        selectedPark.parkId
                    )

                }
            }
        }
    }
}
