/*
 * Wraps a fixed argument array as a lambda that builds Koin parameters on each call.
 */
package com.alretra.android.purchases.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PurchaseListingParamsFactory(
  private val args: Array<Any?>
) : () -> ParametersHolder {

  override
  fun invoke(): ParametersHolder {
    // The spread makes each array element its own parameter, nulls included, so arrayOf(a, null)
    // yields two parameters.
    return parametersOf(*args)
  }
}
