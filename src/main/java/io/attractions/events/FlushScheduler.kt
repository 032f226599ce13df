/*
 * Routes flush requests from any thread to a background handler thread, which remembers the latest
 * requested time and forwards each request to the current EventFlusher. The flush state, and with
 * it the lifecycle listener, is created only when the first matching message arrives. Between a
 * pause and the next start there is no flusher, so requests only update the remembered time, and
 * that time is sent to the new flusher on start.
 */
package io.attractions.events

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import io.attractions.utils.ApplicationLifecycle
import kotlin.random.Random

/**
 * Forwards flush requests to an [EventFlusher] that only exists while the application is started:
 * - the latest requested flush time is remembered and replayed when a new flusher is created
 * - the flusher thread is quit and dropped when the application stops
 */
internal class FlushScheduler {
    /**
     * The handler ignores any message whose what differs from this random id.
     */
    val messageWhat = Random.nextInt()
    val handler = FlushHandler(HandlerThread("EventLifecycleAwareThread").also {
        it.start()
    }.looper)

    internal class FlushState {
        var worker: EventFlusher? = null
        var lastFlushTime: Long? = null

        init {
            ApplicationLifecycle.implementation.addListener(object : ApplicationLifecycle.LifecycleListener {
                override fun onPaused(applicationContext: Context) {
                    // quitSafely lets the flusher thread finish the messages already due before it
                    // stops.
                    worker?.flushThread?.quitSafely()
                    worker = null
                }

                override fun onStarted(applicationContext: Context) {
                    worker = EventFlusher()
                    lastFlushTime?.let { time ->
                        worker?.let {
                            it.handler.sendMessage(
                                it.handler.obtainMessage(
                                    it.updateMessageId,
                                    LongWrapper(time)
                                )
                            )
                        }
                    }
                }

                override fun onResumed(applicationContext: Context) {
                }
            })
        }
    }

    inner class FlushHandler(looper: Looper) : Handler(looper) {
        var state: FlushState? = null

        override fun handleMessage(msg: Message) {
            if (msg.what != messageWhat) {
                return
            }
            val state = state ?: FlushState().also { state = it }
            val timestamp = (msg.obj as LongWrapper).value
            // Keeps the largest time seen: with 500 stored, a request for 300 leaves 500 stored,
            // although 300 is still forwarded to a running flusher.
            state.lastFlushTime = maxOf(state.lastFlushTime ?: Long.MIN_VALUE, timestamp)
            val worker = state.worker
            if (worker != null) {
                worker.handler.sendMessage(
                    worker.handler.obtainMessage(
                        worker.updateMessageId,
                        LongWrapper(timestamp)
                    )
                )
            } else {
                Log.d("EventLifecycleAware", "Ignoring flush request because application is stopped")
            }
        }
    }
}
