/*
 * Lazily supplies the upgrade daily ticket view model and caches it in a Compose state holder. The
 * getter reads the state first. On a miss it calls getOrCreate on the store with this class as the
 * key and writes the result back into the state. After that, value and isInitialized no longer go
 * to the store.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel

public class UpgradeDailyTicketListingLazy(
  private val vmStore: ViewModelStore,
  private val factory: () -> SalientViewModel,
  private val viewModelState: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {
  /**
   * This is true only once the getter has filled the state, or something else has.
   */
  override fun isInitialized(): Boolean = viewModelState.value != null

  override val value: SalientViewModel
    get() {
      val value = viewModelState.value

      if (value != null) return value

      return vmStore.getOrCreate(
        clazz = UpgradeDailyTicketViewModel::class.java,
        factory = factory,
      ).also {
        viewModelState.value = it
      }
    }
}
