/*
 * Owns the enqueue thread, its handler, the flush scheduler and the batch being filled;
 * EnqueueHandler changes the batch only on that thread.
 */
package io.attractions.events

import android.os.HandlerThread
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class EventEnqueuer {
    internal val enqueueMessageId = Random.nextInt()
    internal val flushMessageId = Random.nextInt()

    @JvmField
    internal val enqueueThread = HandlerThread("EventEnqueueThread").apply { start() }
    internal val flushScheduler = FlushScheduler()
    @JvmField
    internal val handler = EnqueueHandler(this, enqueueThread.looper)

    internal var pendingBatch: EventQueue? = null

    public companion object {
        private const val FLAGS_NONE = 0
        internal val FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(30)
    }
}
