/*
 * Runs on the enqueue thread and groups incoming events into a pending batch. It schedules a flush
 * message 30 seconds after a batch starts or after an event is accepted. On a flush it forwards
 * the batch's oldest timestamp to the flush scheduler and starts a new lazy batch.
 */
package io.attractions.events

import android.os.Handler
import android.os.Looper
import android.os.Message

class EnqueueHandler(private val enqueuer: EventEnqueuer, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val flushScheduler = enqueuer.flushScheduler
        val flushMessageId = enqueuer.flushMessageId

        if (msg.what == enqueuer.enqueueMessageId) {
            val event = msg.obj as Event<*>
            val now = System.currentTimeMillis()

            val batch = enqueuer.pendingBatch
            if (batch == null) {
                flushScheduler.handler.sendMessage(flushScheduler.handler.obtainMessage(flushScheduler.messageWhat, LongWrapper(event.timestamp - 1)))

                val queue = EventQueue.FileEventQueue(event)
                enqueuer.pendingBatch = queue
                // The delay counts from the event's own time. An event stamped 5 s before now
                // flushes after 25 s, and a negative delay is sent at once.
                sendMessageDelayed(obtainMessage(flushMessageId), queue.timestamp + EventEnqueuer.FLUSH_DELAY_MS - now)
                return
            }

            if (batch.enqueue(event)) {
                sendMessageDelayed(obtainMessage(flushMessageId), event.timestamp + EventEnqueuer.FLUSH_DELAY_MS - now)
            }
        } else if (msg.what == flushMessageId) {
            val batch = enqueuer.pendingBatch
            val timestamp = batch?.oldestTimestamp
            if (timestamp != null) {
                flushScheduler.handler.sendMessage(flushScheduler.handler.obtainMessage(flushScheduler.messageWhat, LongWrapper(timestamp)))
            }

            // Start a new batch
            enqueuer.pendingBatch = EventQueue.LazyEventQueue()
        }
    }
}
