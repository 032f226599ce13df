/*
 * A Koin definition function that constructs an AddPassOrTicketViewModel, resolving each
 * dependency from the scope by the type of its constructor parameter.
 */
package com.alretra.kmp.wallet.di

import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AddPassOrTicketViewModelFactory : (Scope, ParametersHolder) -> AddPassOrTicketViewModel {
  /**
   * walletModule registers this with factory, so it runs on every request and each call returns a
   * new view model.
   */
  override fun invoke(scope: Scope, args: ParametersHolder): AddPassOrTicketViewModel =
    AddPassOrTicketViewModel(
      walletRepository = scope.get(),
      parkRepository = scope.get(),
      stringResolver = scope.get(),
      dateTimeProvider = scope.get(),
      errorHandler = scope.get(),
      authTokenProvider = scope.get(),
      getHomeParkFimsCode = scope.get(),
    )
}
