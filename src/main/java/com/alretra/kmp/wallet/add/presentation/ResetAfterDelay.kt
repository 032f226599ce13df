/*
 * Sets the barcode-added success flag for five seconds, then clears it, with loading off both
 * times.
 */
package com.alretra.kmp.wallet.add.presentation

import kotlinx.coroutines.delay

internal suspend fun AddPassOrTicketViewModel.resetAfterDelay() {
  updateState { it.copy(isBarcodeAddedSuccess = true, isLoading = false) }
  delay(5000)
  updateState { it.copy(isBarcodeAddedSuccess = false, isLoading = false) }
}
