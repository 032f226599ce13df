package com.alretra.android.wallet.screens

/**
 * Singleton function object that ignores its argument and always returns null.
 */
object RewardsItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
