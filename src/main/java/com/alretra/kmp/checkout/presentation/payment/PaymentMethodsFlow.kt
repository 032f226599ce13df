/*
 * Passes each wallet store response to handleStoreResponse, cancelling unfinished handling when a
 * newer response arrives.
 */
package com.alretra.kmp.checkout.presentation.payment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PaymentViewModel.getPaymentMethods() {
    walletRepository.observeWallet(false).collectLatest(::handleStoreResponse)
}
