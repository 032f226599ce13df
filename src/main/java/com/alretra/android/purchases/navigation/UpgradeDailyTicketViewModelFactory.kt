/*
 * Builds the upgrade view model through Koin. It resolves UpgradeDailyTicketViewModel with no
 * qualifier and passes a params factory, so Koin turns args into parameters when it resolves.
 */
package com.alretra.android.purchases.navigation

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel
import org.koin.core.Koin

class UpgradeDailyTicketViewModelFactory(
  private val koin: Koin,
  private val args: Array<Any?>
) : () -> SalientViewModel {

  override
  fun invoke(): SalientViewModel {
    val parameters = UpgradeDailyTicketParamsFactory(args)
    return koin.get<UpgradeDailyTicketViewModel>(null, parameters)
  }
}
