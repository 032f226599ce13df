/*
 * Searches for passes by email, birth date and park code through the remote data source. A
 * successful list is mapped to domain pass lookup data, and either failure kind is returned
 * unchanged.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.wallet.domain.toPassLookupData
import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.skydoves.sandwich.ApiResponse

internal suspend fun DefaultWalletRepository.searchPassLookupBody(email: String, birthDate: String, parkCode: String): ApiResponse<List<PassLookupData>> {
    val apiResponse = walletRemoteDataSource.searchPassLookup(email, birthDate, parkCode)
    return when (apiResponse) {
        is ApiResponse.Success -> {
            // A new Success is built with null as its second argument instead of reusing the
            // original response.
            ApiResponse.Success(apiResponse.data.toPassLookupData(), null)
        }

        is ApiResponse.Failure.Error -> apiResponse
        is ApiResponse.Failure.Exception -> apiResponse
    }
}
