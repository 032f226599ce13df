/*
 * Creates the CompareSeasonPassesViewModel on the first read of value and caches it in a
 * MutableState shared with CompareSeasonPassesRememberObserver. That observer reads the same state
 * when the composable is forgotten.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.purchase.presentation.details.compareSeasonPasses.CompareSeasonPassesViewModel

class CompareSeasonPassesLazyViewModel(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelDelegate: MutableState<Any?>,
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() {
            // The cast fails if the shared state holds anything other than a SalientViewModel or
            // null.
            var viewModel = viewModelDelegate.value as SalientViewModel?
            if (viewModel == null) {
                viewModel = vmStore.getOrCreate(CompareSeasonPassesViewModel::class.java, factory)
                viewModelDelegate.value = viewModel
            }
            return viewModel
        }

    /**
     * Returns true once value has been read, and never creates the view model itself.
     */
    override fun isInitialized(): Boolean = viewModelDelegate.value as SalientViewModel? != null
}
