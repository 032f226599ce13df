/*
 * Polls source on a fixed interval, using a Handler on the current thread's Looper. The value is
 * computed lazily and cached. On each tick the runnable drops the cache, pushes a fresh value to
 * every observer, and reschedules itself only if any observer remained. Polling therefore stops
 * once all observers have cancelled or been collected.
 */
package io.attractions.livedata

import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class ChangingLiveData<T>(
    private val interval: Long,
    private val timeUnit: TimeUnit,
    private val source: () -> T,
): LiveData<T>() {
    private var cachedValue: CachedValue<T>? = null
    get() {
        if (field == null) {
            val value = source()
            field = CachedValue(value)
        }
        return field
    }

    private val observers = WeakHashMap<Observer<T>, Any>()
    /**
     * Looper.myLooper() returns null on a thread without a Looper, so construction on such a
     * thread throws.
     */
    private val handler = Handler(Looper.myLooper()!!)
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            cachedValue = null

            var hadObservers = false
            // The keys are copied first, so an observer may cancel inside its callback without
            // disturbing the loop.
            for (observer in observers.keys.toList()) {
                hadObservers = true
                observer.onChanged(value)
            }

            if (hadObservers) {
                handler.postDelayed(this, timeUnit.toMillis(interval))
            }
        }
    }

    override val value: T
        get() {
            return cachedValue!!.value
        }

    override fun subscribe(observer: Observer<T>): Observation {
        val empty = observers.isEmpty()
        observers[observer] = this
        // Only the first observer of an idle instance starts the timer; removeCallbacks keeps a
        // restart from scheduling the runnable twice.
        if (empty) {
            val timeoutMillis = timeUnit.toMillis(interval)
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, timeoutMillis)
        }
        observer.onChanged(value)
        return object: Observation {
            override fun cancel() {
                observers.remove(observer)
            }
        }
    }

    private class CachedValue<T>(val value: T) {

    }
}
