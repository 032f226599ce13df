/*
 * Supplies UpgradePassViewModel instances from Koin as a no-argument factory typed to return
 * SalientViewModel, which matches the factory parameter of the Lazy holders. The captured args are
 * spread into the Koin parameters on every call.
 */
package com.alretra.android.purchases.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class UpgradePassViewModelFactory(private val koinInstance: Koin, private vararg val args: Any?) : () -> SalientViewModel {
  /**
   * Each invoke asks Koin again with no qualifier, so whether a fresh instance comes back depends
   * on the Koin definition.
   */
  override fun invoke(): SalientViewModel =
    koinInstance.get<SalientViewModel>(UpgradePassViewModel::class, null) { parametersOf(*args) }
}
