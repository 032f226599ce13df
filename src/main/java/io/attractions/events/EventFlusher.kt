/*
 * Holds the flush thread, its handler, the file store and the latest event time that FlushHandler
 * may upload up to. FLUSH_INTERVAL_MS is the one-minute retry delay.
 */
package io.attractions.events

import android.os.HandlerThread
import java.util.concurrent.TimeUnit
import kotlin.random.Random

internal class EventFlusher {
    internal val updateMessageId = Random.nextInt()
    internal val flushMessageId = Random.nextInt()
    internal val clearMessageId = Random.nextInt()

    internal val flushThread = HandlerThread("EventFlushThread").apply { start() }
    internal var lastEventTime: Long? = null
    internal val fileStore = FileStore()
    internal val handler = FlushHandler(this, flushThread.looper)

    internal companion object {
        internal val FLUSH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)
    }
}
