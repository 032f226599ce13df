package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.TicketInfo
import com.skydoves.sandwich.ApiResponse

internal suspend fun DefaultWalletRepository.getTicketInfoResult(
    barCode: String,
    userId: String
): ApiResponse<TicketInfo> {

    // Failures are returned untouched. A success keeps only the last name and the season-pass and
    // activation flags, as TicketInfo.
    return when (val execute = walletRemoteDataSource.getTicketInfo(barCode, userId)) {
        is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> execute

        is ApiResponse.Success -> {
            with(execute.data) {
                val ticketInfoResult = TicketInfo(
                    lastName = lastName,
                    isSeasonPass = isSeasonPass,
                    isActivated = isActivated,
                )
                ApiResponse.Success(
                    ticketInfoResult,
                    null
                )
            }
        }
    }
}
