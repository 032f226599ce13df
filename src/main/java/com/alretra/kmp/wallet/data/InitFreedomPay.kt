/*
 * Starts a card-channel payment for the given total with the user's token and the home park's
 * code, or an empty code when no home park is set.
 */
package com.alretra.kmp.wallet.data

import com.skydoves.sandwich.ApiResponse

suspend fun DefaultWalletRepository.initFreedomPay(
    userToken: String,
    totalPrice: String
): ApiResponse<String> {
    return walletRemoteDataSource.initFreedomPay(
        cardOnFileToken = userToken,
        paymentChannel = "card",
        totalPrice = totalPrice,
        parkCode = parkRepository.getHomeParkNonFlow()?.parkCode.orEmpty()
    )
}
