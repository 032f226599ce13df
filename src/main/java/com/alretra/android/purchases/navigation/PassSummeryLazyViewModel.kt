/*
 * Lazily obtains the PassSummeryViewModel from vmStore and stores it in a MutableState that
 * PassSummeryRememberObserver also reads. Reads after the first return the cached value without
 * going back to the store.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel

class PassSummeryLazyViewModel(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelDelegate: MutableState<Any?>,
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() {
            // Casting throws if the shared state holds a value that is neither null nor a
            // SalientViewModel.
            var viewModel = viewModelDelegate.value as SalientViewModel?
            if (viewModel == null) {
                viewModel = vmStore.getOrCreate(PassSummeryViewModel::class.java, factory)
                viewModelDelegate.value = viewModel
            }
            return viewModel
        }

    /**
     * Checks the shared state only, so calling this never triggers creation.
     */
    override fun isInitialized(): Boolean = viewModelDelegate.value as SalientViewModel? != null
}
