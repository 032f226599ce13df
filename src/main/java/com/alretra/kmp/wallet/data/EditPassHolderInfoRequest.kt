package com.alretra.kmp.wallet.data

import com.skydoves.sandwich.ApiResponse

/**
 * The ten values are passed through by name, unchanged and unchecked.
 */
class EditPassHolderInfoRequest internal constructor(
    private val repository: DefaultWalletRepository,
    private val info1: String,
    private val info2: String,
    private val info3: String,
    private val info4: String,
    private val info5: String,
    private val info6: String,
    private val info7: String,
    private val info8: String,
    private val info9: String,
    private val info10: String,
) {
    suspend operator fun invoke(): ApiResponse<*> {
        val apiResponse =
            repository.walletRemoteDataSource
                .editPassHolderInfo(
                    info1,
                    info2,
                    info3,
                    info4,
                    info5,
                    info6,
                    info7,
                    info8,
                    info9,
                    info10,
                )

        // The success body is discarded and callers get Success(true). Failures are returned
        // unchanged, so their error details reach the caller.
        return when (apiResponse) {
            is ApiResponse.Success -> ApiResponse.Success(true)
            is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> apiResponse
        }
    }
}
