/*
 * An index-to-value function that throws NullPointerException on every call.
 */
package com.alretra.android.checkout.screens

class ItemContentTypeLambda :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        throw NullPointerException()
}
