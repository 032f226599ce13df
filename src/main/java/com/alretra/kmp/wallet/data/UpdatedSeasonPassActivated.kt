package com.alretra.kmp.wallet.data

/**
 * This updates local storage only; no remote call is made here.
 */
internal suspend fun DefaultWalletRepository.updatedSeasonPassActivatedBody(param1: String, param2: String) {
    walletLocalDataSource.updateIsSeasonPassActivated(param1, param2)
}
