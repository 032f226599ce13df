package com.alretra.kmp.wallet.data

import com.alretra.kmp.wallet.domain.toPassLookupData
import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.skydoves.sandwich.ApiResponse

internal suspend fun DefaultWalletRepository.searchPassLookupFailCaseBody(param1: String, param2: String, param3: String, param4: String): ApiResponse<List<PassLookupData>> {
    val apiResponse = walletRemoteDataSource.searchPassLookupFailCase(param1, param2, param3, param4)
    // As with the plain lookup, only success is mapped; failures return as received.
    return when (apiResponse) {
        is ApiResponse.Success -> {
            ApiResponse.Success(apiResponse.data.toPassLookupData(), null)
        }

        is ApiResponse.Failure.Error -> apiResponse
        is ApiResponse.Failure.Exception -> apiResponse
    }
}
