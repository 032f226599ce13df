/*
 * Serves a PassInformationViewModel through the Lazy interface, keeping it in a shared
 * MutableState. The first read of value gets it from vmStore.getOrCreate with the factory and
 * stores it, so later reads skip the store; isInitialized only checks that state.
 */
package com.alretra.android.purchases.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.PassInformationViewModel
import kotlin.Lazy

class PassInformationLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> PassInformationViewModel,
    private val viewModelState: MutableState<SalientViewModel?>
) : Lazy<SalientViewModel> {

    override fun isInitialized(): Boolean {
        return viewModelState.value != null
    }

    override val value: SalientViewModel
        get() = viewModelState.value
            ?: vmStore.getOrCreate(
                viewModelClass = PassInformationViewModel::class.java,
                factory = factory
            ).also {
                // Writing the result back means later reads, and anything else holding this state,
                // see the same instance.
                viewModelState.value = it
            }
}
