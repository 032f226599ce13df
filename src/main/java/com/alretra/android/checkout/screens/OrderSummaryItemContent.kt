package com.alretra.android.checkout.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.checkout.presentation.orderSummery.model.CartItemUI

class OrderSummaryItemContent(
    val list: ArrayList<CartItemUI>,
    val quantityUpdate: Function3<Any?, Any?, Any?, Unit>,
    val isLoading: Boolean
) {
    // Row content of the order summary list: a spacer followed by the cart item card.
    @Composable
    fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Index must be within list bounds.
        val cartItemUI = list[index]
        // The spacer comes before every card, including the first, so the list starts with a 12dp
        // gap.
        VerticalSpacer(Dimens.Size12dp)
        OrderSummeryCardContent(cartItemUI, quantityUpdate, isLoading)
    }
}
