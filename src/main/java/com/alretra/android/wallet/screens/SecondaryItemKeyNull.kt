/*
 * Key function that ignores its item and always returns null.
 */
package com.alretra.android.wallet.screens

object SecondaryItemKeyNull : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
