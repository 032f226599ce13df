package com.alretra.kmp.wallet.data

import com.alretra.kmp.wallet.domain.toPassLookupData
import com.skydoves.sandwich.ApiResponse

internal suspend fun DefaultWalletRepository.searchPassLookupBody(param1: String, param2: String, param3: String): ApiResponse<*> {
    val apiResponse = walletRemoteDataSource.searchPassLookup(param1, param2, param3)
    // Only a success is mapped to pass lookup data; any failure passes through unchanged.
    return when (apiResponse) {
        is ApiResponse.Success -> {
            ApiResponse.Success(apiResponse.data.toPassLookupData(), null)
        }

        else -> apiResponse
    }
}
