package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.skydoves.sandwich.message
import kotlinx.coroutines.delay

class AddPassOrTicketViewModel(
    private val walletRepository: DefaultWalletRepository,
    private val stringResolver: StringResolver,
) {
    private var hasPendingSubmit = false

    suspend fun searchCustomerPassLookup(passNumber: String, dateMillis: Long) {
        // Clear the previous error and the invalid-barcode flag before the request, so an earlier
        // result's snack or flag is not shown while this lookup runs.
        updateState { it.copy(isLoading = true, isValidatingInvalidBarcode = false, error = SnackState.Hidden) }
        // The lookup takes the chosen day as a year-month-day string, not epoch millis.
        val selectedDateForApi = formatTimestamp(dateMillis, "yyyy-MM-dd")
        val lookupResponse = walletRepository.searchPassLookup(
            passNumber,
            selectedDateForApi,
            currentState().parkCode
        )
        when (lookupResponse) {
            is com.skydoves.sandwich.ApiResponse.Success -> {
                val resultList = lookupResponse.data
                if (resultList.isEmpty()) {
                    // An empty result only counts as a failed add while a submit is pending;
                    // otherwise the picker just closes.
                    if (!hasPendingSubmit) {
                        updateState { it.copy(isLoading = false, shouldShowDatePicker = false) } // Hide picker after search
                    } else {
                        updateState { it.copy(isLoading = false, isBarcodeAddedSuccess = false, shouldShowDatePicker = false) }
                        dismissSnackState(5000L)
                    }
                } else {
                    val allWallets = walletRepository.getAllBarcodes()
                    updateState { it.copy(isLoading = false, customerLookupResults = resultList) }
                    updateState { it.copy(customerLookupResults = allWallets, shouldShowDatePicker = false) }
                }
            }
            is com.skydoves.sandwich.ApiResponse.Failure.Error -> {
                val errorMsg = lookupResponse.message()
                updateState { it.copy(isLoading = false, isBarcodeAddedSuccess = false, error = SnackState.AlertWithAction(
                    title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                    message = errorMsg,
                    action = { dismissSnackState() }
                ), shouldShowDatePicker = !hasPendingSubmit) }
                dismissSnackState(5000L)
            }
            is com.skydoves.sandwich.ApiResponse.Failure.Exception -> {
                // Falls back to the general error text when the throwable has no message.
                val errorMessage = lookupResponse.throwable.message ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                // Unlike the API-error branch, this alert has no timed dismissal; its action
                // dismisses it with no delay.
                updateState { it.copy(isLoading = false, isBarcodeAddedSuccess = false, error = SnackState.AlertWithAction(
                    title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                    message = errorMessage,
                    action = { dismissSnackState(0L) }
                )) }
            }
        }
    }

    private suspend fun resetAfterDelay() {
        updateState { it.copy(isBarcodeAddedSuccess = false, scannedValidationResults = emptyList(), isLoading = false) }
        delay(5000)
        updateState { it.copy(scannedValidationResults = emptyList()) }
    }
}
