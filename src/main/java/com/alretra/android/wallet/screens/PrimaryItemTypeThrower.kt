package com.alretra.android.wallet.screens

/**
 * A non-Number index fails the cast with ClassCastException instead.
 */
class PrimaryItemTypeThrower : (Any?) -> Any? {

    // Reads the index and then always throws a NullPointerException.
    override fun invoke(index: Any?): Nothing {
        (index as Number).toInt()
        throw NullPointerException()
    }
}
