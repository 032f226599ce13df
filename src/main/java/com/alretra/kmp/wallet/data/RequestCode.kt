package com.alretra.kmp.wallet.data

import com.skydoves.sandwich.ApiResponse

suspend fun DefaultWalletRepository.requestCode(
    firstValue: String,
    secondValue: String,
    thirdValue: String,
    fourthValue: String,
    fifthValue: String,
    sixthValue: String
): ApiResponse<*> {
    // Success is narrowed to the response message alone. Failures pass through untouched, so
    // callers must handle ApiResponse<*>.
    return when (val response = walletRemoteDataSource.requestCode(
        firstValue = firstValue,
        secondValue = secondValue,
        thirdValue = thirdValue,
        fourthValue = fourthValue,
        fifthValue = fifthValue,
        sixthValue = sixthValue
    )) {
        is ApiResponse.Success -> ApiResponse.Success(data = response.data.message)
        is ApiResponse.Failure.Error -> response
        is ApiResponse.Failure.Exception -> response
    }
}
