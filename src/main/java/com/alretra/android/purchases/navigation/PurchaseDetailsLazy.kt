/*
 * Serves a PurchaseDetailsViewModel through the Lazy interface, cached in a shared MutableState.
 * The first read of value gets it from vmStore.getOrCreate with the factory and writes it to the
 * state; isInitialized only checks that state.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import kotlin.Lazy

class PurchaseDetailsLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> PurchaseDetailsViewModel,
    private val viewModelState: MutableState<SalientViewModel?>
) : Lazy<SalientViewModel> {

    override fun isInitialized(): Boolean {
        return viewModelState.value != null
    }

    override val value: SalientViewModel
        get() = viewModelState.value
            ?: vmStore.getOrCreate(
                viewModelClass = PurchaseDetailsViewModel::class.java,
                factory = factory
            ).also {
                // Later reads return this cached instance and do not go back to the store.
                viewModelState.value = it
            }
}
