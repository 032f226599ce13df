/*
 * Requests a FreedomPay payment block for an order and routes the response to one of three
 * reducers according to its outcome.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

internal suspend fun PaymentViewModel.initFreedomPay(orderId: String, amount: Double) {
    // The amount is sent through Double.toString, so 25.0 goes out as "25.0".
    walletRepository.initFreedomPayBlock(orderId, amount.toString()).let { response ->
        if (response is ApiResponse.Success) {
            // Cancelling first keeps only one auto-close timer running when init is called again.
            autoCloseJob?.cancel()
            autoCloseJob = launchOn(dispatcher.default) {
                startWebViewAutoCloseTimer()
            }
            updateState { FreedomPayIframeReducer(response.data)(it) }
        }

        if (response is ApiResponse.Failure.Error) {
            // An Error response holds no throwable, so its message is wrapped in an Exception for
            // formatting.
            val formattedError = errorHandler.formatError(Exception(response.message()))
            updateState { FreedomPayErrorReducer(formattedError)(it) }
        }
        if (response is ApiResponse.Failure.Exception) {
            val formattedError = errorHandler.formatError(response.throwable)
            updateState { FreedomPayExceptionReducer(formattedError)(it) }
        }
    }
}
