/*
 * Turns each looked-up ticket row into an outcome pair of a success flag and a message. A present
 * row is deleted on the server by barcode and site code. Only after the server succeeds is it
 * removed locally, so a failed call leaves the local copy in place.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.WalletTicketTable
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteTicketMapCollector(
    private val collector: FlowCollector<Pair<Boolean, String>>,
    private val repository: DefaultWalletRepository,
    private val siteCode: String,
) : FlowCollector<WalletTicketTable?> {
    override suspend fun emit(value: WalletTicketTable?) {
        val result = if (value == null) {
            // A missing ticket yields false with an empty message and makes no network call.
            false to ""
        } else {
            val apiResponse =
                repository.walletRemoteDataSource.deleteTicket(
                    barcode = value.barcode,
                    siteCode = siteCode,
                )

            when (apiResponse) {
                is ApiResponse.Success -> {
                    repository.walletLocalDataSource.deleteTicketByBarcode(value.barcode)
                    true to ""
                }

                is ApiResponse.Failure.Error -> {
                    false to apiResponse.message()
                }

                is ApiResponse.Failure.Exception -> {
                    false to (apiResponse.message ?: "")
                }
            }
        }

        collector.emit(result)
    }
}
