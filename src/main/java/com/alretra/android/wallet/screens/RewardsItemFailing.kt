/*
 * A (Int) -> Any? function object whose every call throws NullPointerException.
 */
package com.alretra.android.wallet.screens

class RewardsItemFailing : (Int) -> Any?{
    override fun invoke(index: Int): Any? = throw NullPointerException()
}
