/*
 * Looks up items by a numeric index and returns itemContent applied to that item; a non-number
 * index fails the cast.
 */
package com.alretra.android.wallet.screens

class SecondaryItemsIndexMapper(private val itemContent: (Any?) -> Any?, private val items: List<Any?>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val position = (index as Number).toInt()
        return itemContent(items[position])
    }
}
