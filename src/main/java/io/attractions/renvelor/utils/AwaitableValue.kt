package io.attractions.renvelor.utils

import android.opengl.EGLContext

import java.util.concurrent.CountDownLatch

internal class AwaitableValue<T> {
    /**
     * The count starts at one, so a single countDown releases every thread waiting on this latch.
     */
    val latch = CountDownLatch(1)
    var context : EGLContext? = null

    /**
     * Publishes the context and releases every thread waiting on the latch.
     */
    fun setValue(value: EGLContext) {
        context = value
        latch.countDown()
    }
}
