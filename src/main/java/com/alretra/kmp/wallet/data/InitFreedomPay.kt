package com.alretra.kmp.wallet.data

suspend fun DefaultWalletRepository.initFreedomPay(
    userToken: String,
    redirectUrl: String
): Any? {
    // With no selected park, an empty park code is sent.
    return walletRemoteDataSource.initFreedomPay(
        userToken = userToken,
        paymentMethodType = "card",
        redirectUrl = redirectUrl,
        parkCode = parkRepository.loadSelectedPark()?.parkCode.orEmpty()
    )
}
