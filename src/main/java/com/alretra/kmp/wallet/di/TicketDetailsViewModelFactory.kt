/*
 * A Koin definition function that builds a TicketDetailsViewModel. Its invoke takes all twelve
 * dependencies from the caller's scope, from repositories and the event bus to settingsDao and the
 * radar status repository.
 */
package com.alretra.kmp.wallet.di

import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal  class TicketDetailsViewModelFactory : (Scope, ParametersHolder) -> TicketDetailsViewModel {
  /**
   * Dependencies declared with single are shared across calls, while the view model itself is
   * rebuilt on every request.
   */
  override fun invoke(scope: Scope, args: ParametersHolder): TicketDetailsViewModel =
    TicketDetailsViewModel(
      args = scope.get(),
      walletRepository = scope.get(),
      parkRepository = scope.get(),
      stringResolver = scope.get(),
      eventBus = scope.get(),
      deviceWalletService = scope.get(),
      errorHandler = scope.get(),
      analyticsHandler = scope.get(),
      authTokenProvider = scope.get(),
      getHomeParkFimsCode = scope.get(),
      settingsDao = scope.get(),
      radarStatusRepository = scope.get()
    )
}
