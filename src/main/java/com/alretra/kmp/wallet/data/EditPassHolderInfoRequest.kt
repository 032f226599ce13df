/*
 * Sends edited pass holder details for one barcode and site to the remote source in a single
 * suspending call. A success is reduced to Success(true), while error and exception failures are
 * returned unchanged, so callers only need to check the result type.
 */
package com.alretra.kmp.wallet.data

import com.skydoves.sandwich.ApiResponse

class EditPassHolderInfoRequest internal constructor(
    private val repository: DefaultWalletRepository,
    private val email: String,
    private val birthDate: String,
    private val phoneNumber: String,
    private val address: String,
    private val city: String,
    private val state: String,
    private val zip: String,
    private val siteCode: String,
    private val barcode: String,
    private val country: String,
) {
    suspend operator fun invoke(): ApiResponse<*> {
        // These arguments are positional, so their order here must match the remote method's
        // parameter order.
        val apiResponse =
            repository.walletRemoteDataSource
                .editPassHolderInfo(
                    email,
                    birthDate,
                    phoneNumber,
                    address,
                    city,
                    state,
                    zip,
                    siteCode,
                    barcode,
                    country,
                )

        return when (apiResponse) {
            is ApiResponse.Success -> ApiResponse.Success(true)
            is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> apiResponse
        }
    }
}
