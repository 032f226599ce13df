/*
 * Lazily supplies an OrderSummeryViewModel: value returns the instance held in the given Compose
 * state, or, when that is null, gets one from the store keyed by the class, built with factory,
 * and saves it there.
 */
package com.alretra.android.checkout.navigation

import androidx.compose.runtime.MutableState
import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummeryViewModel
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import kotlin.Lazy

class OrderSummeryViewModelDelegate(
    private val vmStore: ViewModelStore,
    private val factory: () -> SalientViewModel<*, *, *>,
    private val viewModelState: MutableState<SalientViewModel<*, *, *>?>
) : Lazy<OrderSummeryViewModel> {
    override val value: OrderSummeryViewModel
        get() = (viewModelState.value ?: vmStore.getOrCreate(OrderSummeryViewModel::class.java) { factory() as OrderSummeryViewModel }.also {
            // Saving it to the state means later reads skip the store.
            viewModelState.value = it
        }) as OrderSummeryViewModel
    override fun isInitialized() = viewModelState.value != null
}
