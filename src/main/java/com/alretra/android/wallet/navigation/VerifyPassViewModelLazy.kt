/*
 * Adapts the shared ViewModelStore to Kotlin's Lazy for the verify-pass screen, keyed by the
 * VerifyPassViewModel class.
 */
package com.alretra.android.wallet.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import kotlin.Lazy

class VerifyPassViewModelLazy(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel,
    private val viewModelState: MutableState<SalientViewModel?>
) : Lazy<SalientViewModel> {

    override val value: SalientViewModel
        get() = viewModelState.value ?: vmStore.getOrCreate(
            VerifyPassViewModel::class.java,
            factory
        ).also {
            // Caching here makes isInitialized true and keeps later reads off the store.
            viewModelState.value = it
        }

    override fun isInitialized(): Boolean = viewModelState.value != null
}
