/*
 * Lazily resolves the upgrade pass view model and keeps it in a Compose MutableState. A read
 * checks the state first. If the state is empty, the read fetches the view model from the store,
 * keyed by the UpgradePassViewModel class and using the given factory, then saves it.
 * isInitialized reports whether the state is filled.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel

public class UpgradePassViewModelLazy(
  private val vmStore: ViewModelStore,
  private val factory: () -> SalientViewModel,
  private val viewModelState: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {
  override fun isInitialized(): Boolean = viewModelState.value != null

  override val value: SalientViewModel
    get() {
      val value = viewModelState.value

      if (value != null) return value

      // The key is this fixed class, not the factory's output type, so any entry already stored
      // under it is returned as it is.
      return vmStore.getOrCreate(
        clazz = UpgradePassViewModel::class.java,
        factory = factory,
      ).also {
        viewModelState.value = it
      }
    }
}
