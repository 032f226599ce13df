/*
 * Serves the TicketDetailsViewModel as a Kotlin Lazy, caching the instance in the Compose state
 * that the remember observer inspects when the slot is forgotten.
 */
package com.alretra.android.wallet.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel

internal class TicketDetailsViewModelLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelState: MutableState<SalientViewModel?>,
) : Lazy<SalientViewModel> {
    override val value: SalientViewModel
        get() {
            // A filled state wins. Otherwise vmStore is asked using TicketDetailsViewModel's class
            // with the factory, and the state is filled from the result.
            val instance: SalientViewModel =
                viewModelState.value ?: vmStore.getOrCreate(
                    TicketDetailsViewModel::class.java,
                    factory,
                ).also { viewModelState.value = it }

            return instance
        }

    override fun isInitialized(): Boolean = viewModelState.value != null
}
