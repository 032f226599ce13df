/*
 * A Koin definition function that creates an EditPassHolderViewModel from dependencies looked up
 * in the requesting scope.
 */
package com.alretra.kmp.wallet.di

import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EditPassHolderViewModelFactory : (Scope, ParametersHolder) -> EditPassHolderViewModel {
  /**
   * If any of the six types has no definition, scope.get throws. A new constructor parameter
   * therefore needs a matching registration in the graph.
   */
  override fun invoke(scope: Scope, args: ParametersHolder): EditPassHolderViewModel =
    EditPassHolderViewModel(
      walletRepository = scope.get(),
      stringResolver = scope.get(),
      dateTimeProvider = scope.get(),
      localCountryCode = scope.get(),
      errorHandler = scope.get(),
      getHomeParkFimsCode = scope.get(),
    )
}
