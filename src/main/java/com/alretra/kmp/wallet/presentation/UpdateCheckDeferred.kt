package com.alretra.kmp.wallet.presentation

/**
 * Asks the wallet repository for updates as part of the background update check.
 */
internal class UpdateCheckDeferred(
    private val viewModel: WalletViewModel
) {
    /**
     * Reads the park code and id from state at call time, so it checks whatever wallet and park are then
     * loaded.
     */
    suspend operator fun invoke() =
        viewModel.walletRepository.checkForWalletUpdates(
            viewModel.currentState.parkCode,
            viewModel.currentState.parkId
        )
}
