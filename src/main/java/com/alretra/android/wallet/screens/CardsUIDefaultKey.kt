package com.alretra.android.wallet.screens

class CardsUIDefaultKey : (Any?) -> Any? {
    // Reads the index as a number, then always fails with a NullPointerException
    override fun invoke(index: Any?): Nothing {
        (index as Number).toInt()
        throw NullPointerException()
    }
}
