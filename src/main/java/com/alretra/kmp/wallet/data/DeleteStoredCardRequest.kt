/*
 * Deletes a stored payment card on the server in one suspending call, sending the home park code
 * when one exists. On success it stores the returned user token in settings and reduces the result
 * to the response message. Failures come back exactly as received.
 */
package com.alretra.kmp.wallet.data

import com.skydoves.sandwich.ApiResponse

class DeleteStoredCardRequest internal constructor(
    private val repository: DefaultWalletRepository,
    private val authToken: String,
    private val paymentId: String,
) {
    suspend operator fun invoke(): ApiResponse<*> {
        // An empty park id is sent when no park is selected
        val parkCode =
            repository.parkRepository.getHomeParkNonFlow()?.parkCode ?: ""

        val apiResponse =
            repository.walletRemoteDataSource
                .deleteStoredCard(
                    authToken = authToken,
                    paymentId = paymentId,
                    park = parkCode,
                )

        return when (apiResponse) {
            is ApiResponse.Success -> {
                repository.settingsDao.fpUserToken = apiResponse.data.fpUserToken
                // A null message becomes an empty string, so a success always carries a String.
                ApiResponse.Success(apiResponse.data.message.orEmpty())
            }

            is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> apiResponse
        }
    }
}
