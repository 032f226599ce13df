/*
 * Reducer that closes the date picker, stops loading and shows the customer search barcode view
 * with the given passes.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

internal class SearchCustomerSelectionReducer(
  private val passes: List<PassLookupData>,
  private val selectedBarcodes: List<String>,
) : (AddPassOrTicketState) -> AddPassOrTicketState {
  /**
   * Selected barcodes get isDisable false: with selectedBarcodes [A], a disabled pass A is enabled
   * and B stays unchanged.
   */
  override fun invoke(
    currentState: AddPassOrTicketState
  ): AddPassOrTicketState =
    currentState.copy(
      isLoading = false,
      shouldShowDatePicker = false,
      showCustomerSearchBarcode = true,
      passLookupList = passes.map { pass ->
        if (selectedBarcodes.contains(pass.barcode)) pass.copy(isDisable = false) else pass
      },
    )
}
