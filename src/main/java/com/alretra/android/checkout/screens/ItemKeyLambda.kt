/*
 * A stateless singleton function that maps every index to null.
 */
package com.alretra.android.checkout.screens

object ItemKeyLambda :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = null
}
