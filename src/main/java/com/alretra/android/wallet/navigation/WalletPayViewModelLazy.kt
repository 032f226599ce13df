package com.alretra.android.wallet.navigation

import androidx.compose.runtime.MutableState

import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.wallet.pay.WalletPayViewModel

/**
 * A `Lazy` that takes the ViewModel from the ViewModelStore on first access and keeps it in the given state.
 */
class WalletPayViewModelLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelDelegate: MutableState<SalientViewModel?>
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() = viewModelDelegate.value ?: run {
            // Keyed by WalletPayViewModel; the factory is only a fallback for an empty store
            // entry.
            val viewModel =
                vmStore.getOrCreate(WalletPayViewModel::class.java, factory)
            // Cached in the shared state so later reads and the remember observer see this same
            // instance.
            viewModelDelegate.value = viewModel
            viewModel
        }

    override fun isInitialized(): Boolean {
        return viewModelDelegate.value != null
    }
}
