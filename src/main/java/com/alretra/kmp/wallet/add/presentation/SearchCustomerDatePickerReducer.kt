/*
 * Reducer value that opens the date picker, hides the fail-case lookup pop-up and stops loading.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

internal val SearchCustomerDatePickerReducer: (AddPassOrTicketState) -> AddPassOrTicketState = { currentState ->
  currentState.copy(
    isLoading = false,
    shouldShowDatePicker = true,
    showPassLookUpFailCasePopUp = false,
  )
}
