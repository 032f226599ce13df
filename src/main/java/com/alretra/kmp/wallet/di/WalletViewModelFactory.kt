/*
 * Supplies WalletViewModel to Koin. The class acts as the definition lambda, and invoke resolves
 * all eleven dependencies, including session, settings, auth and analytics, from the requesting
 * scope.
 */
package com.alretra.kmp.wallet.di

import com.alretra.kmp.wallet.presentation.WalletViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WalletViewModelFactory : (Scope, ParametersHolder) -> WalletViewModel {
  /**
   * scope.get throws if any of these types is unregistered.
   */
  override fun invoke(scope: Scope, args: ParametersHolder): WalletViewModel =
    WalletViewModel(
      args = scope.get(),
      walletRepository = scope.get(),
      parkRepository = scope.get(),
      sessionManagerDao = scope.get(),
      stringResolver = scope.get(),
      eventBus = scope.get(),
      errorHandler = scope.get(),
      analyticsHandler = scope.get(),
      settingsDao = scope.get(),
      authTokenProvider = scope.get(),
      getHomeParkFimsCode = scope.get()
    )
}
