/*
 * Looks up passes by birth date, last name and park code, then folds the outcome into view-model
 * state. A non-empty result becomes the lookup list and opens the customer search barcode view, an
 * error response shows the failure pop-up, and a thrown exception becomes an alert snack.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.formatTimestamp
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess

internal suspend fun AddPassOrTicketViewModel.searchCustomerFailCasePassLookup(
  time: Long,
  email: String,
  lastName: String,
) {
  // The timestamp is formatted as a year-month-day string for the dob field.
  val response =
    walletRepository.searchPassLookupFailCase(
      dob = formatTimestamp(time, "yyyy-MM-dd"),
      lastName = lastName,
      firstName = email,
      parkCode = currentState.parkCode,
    )
  response.suspendOnSuccess {
      val data = data
      if (data.isNotEmpty()) {
        val barcodes = walletRepository.getAllBarcodes()
        updateState {
          // Passes whose barcode is already among the repository's barcodes are copied with
          // isDisable false, and the others keep their flag.
          it.copy(
            isLoading = false,
            passLookupList =
              data.map { pass -> if (barcodes.contains(pass.barcode)) pass.copy(isDisable = false) else pass },
            showCustomerSearchBarcode = true,
            showPassLookUpFailCasePopUp = false,
          )
        }

        // Sets allPassesEnabled from the list read through currentState: it is true only when no
        // pass is disabled.
        updateState {
          it.copy(allPassesEnabled = currentState.passLookupList.none { pass -> pass.isDisable })
        }
      } else {
        // An empty result counts as a failure. isLoading is cleared on this path too.
        updateState {
          it.copy(
            isLoading = false,
            showPassLookUpFailCasePopUp = false,
            showFailurePopUp = true,
          )
        }
      }
    }
    .onError {
      updateState {
        it.copy(
          isLoading = false,
          showPassLookUpFailCasePopUp = false,
          showFailurePopUp = true,
        )
      }
    }
    .onException {
      // Uses the exception message and falls back to the default general error text when that
      // message is null.
      updateState {
        it.copy(
          error =
            SnackState.Alert(
              title = null,
              message =
                throwable.message
                  ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL),
            ),
          isLoading = false,
          showPassLookUpFailCasePopUp = false,
        )
      }
    }
}
