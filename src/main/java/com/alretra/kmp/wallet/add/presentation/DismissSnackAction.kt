/*
 * Callable that dismisses the view model's snack state, passing zero.
 */
package com.alretra.kmp.wallet.add.presentation

internal class DismissSnackAction(
  private val viewModel: AddPassOrTicketViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.dismissSnackState(0L)
  }
}
