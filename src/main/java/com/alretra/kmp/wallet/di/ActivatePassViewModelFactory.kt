/*
 * Builds an ActivatePassViewModel for Koin. The class itself serves as the definition function,
 * and its invoke pulls every constructor dependency, including args, from the calling scope by
 * type.
 */
package com.alretra.kmp.wallet.di

import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ActivatePassViewModelFactory : (Scope, ParametersHolder) -> ActivatePassViewModel {
  /**
   * If any of these types has no definition, the matching scope.get call throws at resolution
   * time.
   */
  override fun invoke(scope: Scope, args: ParametersHolder): ActivatePassViewModel =
    ActivatePassViewModel(
      args = scope.get(),
      walletRepository = scope.get(),
      parkRepository = scope.get(),
      stringResolver = scope.get(),
      dateTimeProvider = scope.get(),
      localCountryRepository = scope.get(),
      eventBus = scope.get(),
      errorHandler = scope.get(),
      getHomeParkFimsCode = scope.get(),
    )
}
