/*
 * Function object that maps every input, including null, to null.
 */
package com.alretra.android.wallet.screens

object CardsUIDefaultContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
