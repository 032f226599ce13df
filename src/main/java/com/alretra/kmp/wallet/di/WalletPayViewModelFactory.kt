/*
 * A Koin definition function for WalletPayViewModel. Its invoke fills each constructor parameter,
 * including args and the dispatcher, with scope.get, which infers the requested type from the
 * parameter.
 */
package com.alretra.kmp.wallet.di

import com.alretra.kmp.wallet.pay.WalletPayViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal  class WalletPayViewModelFactory : (Scope, ParametersHolder) -> WalletPayViewModel {
  /**
   * Every call produces a new view model.
   */
  override fun invoke(scope: Scope, args: ParametersHolder): WalletPayViewModel =
    WalletPayViewModel(
      args = scope.get(),
      walletRepository = scope.get(),
      parkRepository = scope.get(),
      stringResolver = scope.get(),
      settingsDao = scope.get(),
      dispatcher = scope.get(),
      analyticsHandler = scope.get(),
      errorHandler = scope.get(),
      getHomeParkFimsCode = scope.get(),
    )
}
