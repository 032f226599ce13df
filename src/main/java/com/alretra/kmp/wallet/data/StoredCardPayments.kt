/*
 * Sends stored-card payment and billing details to the remote data source. On success it saves the
 * returned user token in settings and reports a plain true. Any other response is returned as is.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardResponse
import com.skydoves.sandwich.ApiResponse

internal suspend fun DefaultWalletRepository.storedCardPaymentsBody(balanceResponse: NetworkWebViewResponse, parkCode: String, sessionKey: String, apartment: String, streetNumber: String, state: String, city: String, country: String, postalCode: String, cardHolderName: String, fpToken: String): ApiResponse<*> {
    // The home park code is read without a flow. When there is no home park, or it has no code, an
    // empty string is sent.
    val apiResponse = walletRemoteDataSource.storedCardPayments(balanceResponse, parkCode, sessionKey, apartment, streetNumber, state, city, country, postalCode, cardHolderName, fpToken, parkRepository.getHomeParkNonFlow()?.parkCode ?: "")
    return when (apiResponse) {
        is ApiResponse.Success<*> -> {
            val networkStoredCardResponse: NetworkStoredCardResponse = apiResponse.data as NetworkStoredCardResponse
            // Keep the returned user token for later payment calls
            this.settingsDao.fpUserToken = networkStoredCardResponse.fpUserToken

            ApiResponse.Success(true, null)
        }

        else -> apiResponse
    }
}
