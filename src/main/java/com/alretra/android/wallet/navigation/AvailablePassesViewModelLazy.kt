/*
 * Presents the view model as a Kotlin Lazy whose cache is Compose state. The first read looks the
 * instance up in the shared ViewModelStore, or creates it with the factory, and stores it in the
 * state. Every later read returns the state's value.
 */
package com.alretra.android.wallet.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import kotlin.Lazy

class AvailablePassesViewModelLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelState: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() {
            var instance = viewModelState.value
            if (instance == null) {
                // The store key is a fixed class literal, so it does not depend on anything the
                // caller passes in.
                instance = vmStore.getOrCreate(TicketDetailsViewModel::class.java, factory)
                viewModelState.value = instance
            }
            return instance
        }

    /**
     * Reports true as soon as the shared state holds a view model, whether set by value or
     * elsewhere.
     */
    override fun isInitialized(): Boolean {
        val value = viewModelState.value
        return value != null
    }
}
