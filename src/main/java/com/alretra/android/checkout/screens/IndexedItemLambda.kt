/*
 * Turns an index into content by passing list[index] to content; an out-of-range index throws.
 */
package com.alretra.android.checkout.screens

import com.alretra.kmp.checkout.presentation.orderSummery.model.CartItemUI

class IndexedItemLambda(
    val list: ArrayList<CartItemUI>,
    val content: Function1<CartItemUI, Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = content(list[index])
}
