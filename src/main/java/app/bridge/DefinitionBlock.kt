/*
 * Runnable whose every run counts down the latch it was given.
 */
package app.bridge

import java.util.concurrent.CountDownLatch

class DefinitionBlock(
    private val latch: CountDownLatch,
    private val kind: Int
) : Runnable {
    override fun run() {
        latch.countDown()
    }
}
