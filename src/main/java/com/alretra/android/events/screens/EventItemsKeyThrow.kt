/*
 * An index function that throws NullPointerException on every call, for any index.
 */
package com.alretra.android.events.screens

class EventItemsKeyThrow : Function1<Int, Nothing?> {
    override fun invoke(index: Int): Nothing = throw NullPointerException()
}
