/*
 * Searches for passes by birth date, first and last name and park code through the remote data
 * source. A successful payload is mapped to domain pass lookup data, and either failure is passed
 * back as received.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.wallet.domain.toPassLookupData
import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.skydoves.sandwich.ApiResponse

internal suspend fun DefaultWalletRepository.searchPassLookupFailCaseBody(birthDate: String, firstName: String, lastName: String, parkCode: String): ApiResponse<List<PassLookupData>> {
    val apiResponse = walletRemoteDataSource.searchPassLookupFailCase(birthDate, firstName, lastName, parkCode)
    return when (apiResponse) {
        is ApiResponse.Success -> {
            // The original response is not reused; its data is mapped and wrapped with null as the
            // second argument.
            ApiResponse.Success(apiResponse.data.toPassLookupData(), null)
        }

        is ApiResponse.Failure.Error -> apiResponse
        is ApiResponse.Failure.Exception -> apiResponse
    }
}
