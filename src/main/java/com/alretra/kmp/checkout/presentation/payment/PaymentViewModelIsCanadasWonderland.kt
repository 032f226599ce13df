package com.alretra.kmp.checkout.presentation.payment


/**
 * Flow: get selected park; pass its code to the state.
 */
internal class PaymentViewModelIsCanadasWonderland(
    private val viewModel: PaymentViewModel,
) {
    suspend fun invoke() {
        val park = viewModel.parkRepository.getHomeParkNonFlow()
        // With no selected park the code is null, and it is still passed on.
        val parkCode = park?.parkCode
        viewModel.updateState { copy(isCanadasWonderland = parkCode == "CW") }
    }
}
