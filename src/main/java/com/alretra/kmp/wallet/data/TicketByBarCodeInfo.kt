/*
 * Turns a remote ticket lookup for a barcode and park code into an EditPassHolderInfo. Failures
 * pass through unchanged. On success, the network customer is copied field by field into the
 * domain customer. The only transformation is the birth date, which is reformatted, and the global
 * id, where a null becomes an empty string.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.EditPassHolderInfo
import com.alretra.kmp.core.utils.DateTimeUtils
import com.skydoves.sandwich.ApiResponse
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number

internal suspend fun DefaultWalletRepository.getTicketByBarCodeInfo(
    barCode: String,
    parkCode: String
): ApiResponse<EditPassHolderInfo> {

    // The when covers Error, Exception and Success, so every ApiResponse outcome returns a value.
    // Failures are returned as the same object that was received.
    return when (val response = walletRemoteDataSource.getTicketByBarCode(barCode, parkCode)) {
        is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception -> response

        is ApiResponse.Success -> {
            with(response.data) {
                val customer = networkEditPassHolderCustomer
                // An empty birth date from the network is replaced by DateTimeUtils.defaultDate()
                // before the check below, so the empty branch runs only if that default is itself
                // empty.
                val birthDate = customer.birthDate.ifEmpty { DateTimeUtils.defaultDate() }
                // Birth date is shown as month/day/year
                val birthDateLocal = if (birthDate.isEmpty()) {
                    DateTimeUtils.defaultDate()
                } else {
                    // LocalDate.parse expects an ISO date and throws on any other text. Nothing
                    // here catches that. Numbers are not zero-padded, so "1990-07-04" becomes
                    // "7/4/1990".
                    val date = LocalDate.parse(birthDate)
                    "${date.month.number}/${date.day}/${date.year}"
                }
                val passHolderCustomer =
                    EditPassHolderInfo.EditPassHolderCustomer(
                        customer.address1,
                        customer.address2,
                        customer.allowEmailContact,
                        customer.allowTextContact,
                        birthDateLocal,
                        customer.city,
                        customer.country,
                        customer.email,
                        customer.firstName,
                        customer.gender,
                        customer.lastName,
                        customer.phone,
                        customer.picture,
                        customer.profileStatus,
                        customer.state,
                        customer.zip,
                    )
                val editPassHolderInfo =
                    EditPassHolderInfo(barcode, passHolderCustomer, ticketBarcodeGlobalId.orEmpty())

                // The mapped info is wrapped in a new Success with null as its second argument.
                ApiResponse.Success(
                    editPassHolderInfo,
                    null
                )
            }
        }
    }
}
