/*
 * Fetches ticket info for a park code and barcode and narrows a successful response to a
 * TicketInfo. That TicketInfo keeps only the last name and the season-pass and activation flags.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.TicketInfo
import com.skydoves.sandwich.ApiResponse

internal suspend fun DefaultWalletRepository.getTicketInfoResult(
    parkCode: String,
    barcode: String
): ApiResponse<TicketInfo> {

    // Error and Exception results are handed back as received, so callers see the remote failure
    // directly.
    return when (val response = walletRemoteDataSource.getTicketInfo(parkCode, barcode)) {
        is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> response

        is ApiResponse.Success -> {
            with(response.data) {
                val ticketInfoResult = TicketInfo(
                    lastName = lastName,
                    isSeasonPass = isSeasonPass,
                    isActivated = isActivated,
                )
                // The new Success carries only the narrowed TicketInfo. Its second argument is
                // null.
                ApiResponse.Success(
                    ticketInfoResult,
                    null
                )
            }
        }
    }
}
