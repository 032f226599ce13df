/*
 * Adds one item to the wallet by transferring it with the park code and id held in state. On
 * success, the wallet store cache is cleared and a fresh fetch is collected, which ends loading
 * and records whether the barcode was added. Failures instead post an error snack whose action
 * dismisses it.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.collectLatest
import org.mobilenativefoundation.store.store5.StoreReadResponse

 internal suspend fun AddPassOrTicketViewModel.proceedWithAddBarcode(itemId: String) {
    when (val response =  walletRepository.transferItems(itemIds = listOf(itemId), parkCode = state.value.parkCode, parkId = state.value.parkId) ) {
        is ApiResponse.Success<*> -> {
            // Clearing the cache first stops the fetch below from answering with entries cached
            // before the transfer.
            walletRepository.walletStore.cache.clear()
            // collectLatest keeps this function suspended while the flow emits. Loading and other
            // non-data, non-exception responses fall to the empty branch and leave state
            // unchanged.
            walletRepository.fetchWithDefaults(state.value.parkCode, state.value.parkId).collectLatest { res ->
                when (res) {
                    is StoreReadResponse.Data -> {
                        val apiResponse = res.value as List<*>
                        updateState { copy(isLoading = false , isBarcodeAddedSuccess = true) }
                    }
                    is StoreReadResponse.Error.Exception -> {
                        updateState { copy(isBarcodeAddedSuccess = false) }
                        updateState { copy(isLoading = false , isBarcodeAddedSuccess = false) }
                    }
                    else -> {}
                }
            }
        }

        is ApiResponse.Failure.Error -> {
            // response.message() is wrapped in an Exception so that both failure branches build
            // their message through getErrorMessage.
            updateState {
                copy(
                    error = SnackState.AlertWithAction(
                        title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                        message = externalUtils.getErrorMessage(Exception(response.message()))
                    ) { dismissSnackState(0) }
                )
            }
            dismissSnackState(5000)
        }

        is ApiResponse.Failure.Exception -> {
            updateState {
                copy(
                    error = SnackState.AlertWithAction(
                        title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                        message = externalUtils.getErrorMessage(response.throwable)
                    ) { dismissSnackState(0) }
                )
            }
        }
    }
}
