/*
 * Base for LiveData that does its work only while it is observed. The first subscribe builds an
 * Impl through createImpl and stores it. Observers are held weakly in the Impl, and each one gets
 * the current value at once. Cancelling the last observer releases the Impl and clears it, so the
 * next subscribe builds a new one.
 */
package io.attractions.livedata

import java.util.ConcurrentModificationException
import java.util.WeakHashMap

abstract class BaseLiveData<T, I: BaseLiveData.Impl<T>> : LiveData<T>() {
    protected var impl: I? = null

    override fun subscribe(observer: Observer<T>): Observation {
        var impl = impl
        if (impl == null) {
            impl = createImpl()
            this.impl = impl
        }

        val observers = impl!!.observers
        observers[observer] = this
        observer.onChanged(value)
        return object: Observation {
            override fun cancel() {
                observers.remove(observer)
                if (observers.isEmpty()) {
                    impl.release()
                    this@BaseLiveData.impl = null
                }
            }
        }
    }

    abstract fun createImpl(): I

    abstract class Impl<T> {
        val observers = WeakHashMap<Observer<T>, Any>()
        abstract fun release()

        fun forEachObserver(closure: (Observer<T>) -> Unit) {
            try {
                for ((observer) in observers) {
                    closure(observer)
                }
            } catch (e: ConcurrentModificationException) {
                // If the map changes during iteration, the loop starts over from the beginning, so
                // observers already called are called again.
                forEachObserver(closure)
            }
        }
    }
}
