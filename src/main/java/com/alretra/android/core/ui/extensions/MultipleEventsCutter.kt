/*
 * Throttles callbacks so a rapid burst of repeated events runs the action once.
 */
package com.alretra.android.core.ui.extensions

interface MultipleEventsCutter {

    fun cut(event: () -> Unit)

    companion object
}

fun MultipleEventsCutter.Companion.createCutter(): MultipleEventsCutter = MultipleEventsCutterImpl()

// Drops events that arrive within 300 ms of the previous one
private class MultipleEventsCutterImpl: MultipleEventsCutter {

    private var lastEventTime = 0L

    override fun cut(event: () -> Unit) {
        if (System.currentTimeMillis() - lastEventTime >= 300L) {
            event()
        }
        // Also set when an event is dropped, so taps 200 ms apart keep being dropped after the
        // first.
        lastEventTime = System.currentTimeMillis()
    }

    companion object
}
