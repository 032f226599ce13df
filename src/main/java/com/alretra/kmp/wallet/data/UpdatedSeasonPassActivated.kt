/*
 * Forwards a ticket's season pass activation value to local storage.
 */
package com.alretra.kmp.wallet.data

internal suspend fun DefaultWalletRepository.updatedSeasonPassActivatedBody(ticketId: String, value: String) {
    walletLocalDataSource.updateIsSeasonPassActivated(ticketId, value)
}
