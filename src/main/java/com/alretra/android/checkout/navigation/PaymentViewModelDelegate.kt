/*
 * Lazily provides a PaymentViewModel: value returns whatever the given Compose state holds, or, if
 * it is null, gets one from the store keyed by PaymentViewModel's class, built via factory, and
 * stores it in that state.
 */
package com.alretra.android.checkout.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.checkout.presentation.payment.PaymentViewModel
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import kotlin.Lazy

internal class PaymentViewModelDelegate(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel<*, *, *>,
    private val viewModelState: MutableState<SalientViewModel<*, *, *>?>
) : Lazy<PaymentViewModel> {
    override val value: PaymentViewModel
        get() = (viewModelState.value ?: vmStore.getOrCreate(PaymentViewModel::class.java) { factory() as PaymentViewModel }.also {
            viewModelState.value = it
        }) as PaymentViewModel
    /**
     * Checks only the state, not the store.
     */
    override fun isInitialized() = viewModelState.value != null
}
