/*
 * Reducer that sets allPassesEnabled when no pass in the view model's current lookup list is
 * disabled, keeping every other field of the incoming state.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

internal class SearchCustomerNoneDisabledReducer(
  private val viewModel: AddPassOrTicketViewModel
) : (AddPassOrTicketState) -> AddPassOrTicketState {
  override fun invoke(
    currentState: AddPassOrTicketState
  ): AddPassOrTicketState =
    currentState.copy(
      allPassesEnabled = viewModel.currentState.passLookupList.none { pass -> pass.isDisable },
    )
}
