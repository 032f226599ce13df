/*
 * Returns block's result for the item at the given index.
 */
package com.alretra.android.wallet.screens

class CardsUIItemLookup(
    val block: (item: Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = block(items[index])
}
