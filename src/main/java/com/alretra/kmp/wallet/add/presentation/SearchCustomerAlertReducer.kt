/*
 * Reducer that stops loading and replaces the error with an alert snack whose texts come from the
 * view model's string resolver.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

internal class SearchCustomerAlertReducer(
  private val viewModel: AddPassOrTicketViewModel
) : (AddPassOrTicketState) -> AddPassOrTicketState {
  override fun invoke(
    currentState: AddPassOrTicketState
  ): AddPassOrTicketState {
    // Both strings are resolved again on each invoke, and the snack's action dismisses the snack
    // through the view model, clearing this same error.
    val defaultMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
    val snackTitle = viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE)
    return currentState.copy(
      isLoading = false,
      error =
        SnackState.AlertWithAction(
          message = defaultMessage,
          title = snackTitle,
          action = { viewModel.dismissSnackState(0L) },
        ),
    )
  }
}
