package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardResponse
import com.skydoves.sandwich.ApiResponse

internal suspend fun DefaultWalletRepository.storedCardPaymentsBody(param1: NetworkWebViewResponse, param2: String, param3: String, param4: String, param5: String, param6: String, param7: String, param8: String, param9: String, param10: String, param11: String): ApiResponse<*> {
    // An empty park code is sent when no park is selected.
    val apiResponse = walletRemoteDataSource.storedCardPayments(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, parkRepository.getHomeParkNonFlow()?.parkCode ?: "")
    return when (apiResponse) {
        is ApiResponse.Success<*> -> {
            // This cast throws if the success data is another type.
            val networkStoredCardResponse: NetworkStoredCardResponse = apiResponse.data as NetworkStoredCardResponse
            // Keep the returned user token for later payment calls
            this.settingsDao.fpUserToken = networkStoredCardResponse.fpUserToken

            // Callers get only true on success; the response data is not returned.
            ApiResponse.Success(true, null)
        }

        else -> apiResponse
    }
}
