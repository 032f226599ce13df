/*
 * Forwards a code request with its recipient, contact, barcode, site and birth-date details to the
 * remote data source. Unlike the payment calls, it attaches no park code.
 */
package com.alretra.kmp.wallet.data

import com.skydoves.sandwich.ApiResponse

suspend fun DefaultWalletRepository.requestCode(
    sendTo: String,
    email: String,
    phone: String,
    barcode: String,
    siteCode: String,
    birthDate: String
): ApiResponse<String> {
    // Success is narrowed to the response message alone. Failures pass through untouched.
    return when (val response = walletRemoteDataSource.requestCode(
        sendTo = sendTo,
        email = email,
        phone = phone,
        barcode = barcode,
        siteCode = siteCode,
        birthDate = birthDate
    )) {
        is ApiResponse.Success -> ApiResponse.Success(data = response.data.message)
        is ApiResponse.Failure.Error -> response
        is ApiResponse.Failure.Exception -> response
    }
}
