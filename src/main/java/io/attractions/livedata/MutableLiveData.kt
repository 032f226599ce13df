/*
 * Stores one value and pushes it to weakly held observers; subscribe delivers the current value at
 * once, and the setter notifies only when the new value differs by equals.
 */
package io.attractions.livedata

import androidx.annotation.MainThread
import java.util.WeakHashMap

class MutableLiveData<T>(
    initialValue: T
) : LiveData<T>() {
    private var instance: T = initialValue

    override var value: T
        get() = instance
        @MainThread
        set(value) {
            if (instance != value) {
                instance = value
                // Iterating over a copy lets observers subscribe or cancel while being notified
                // without a ConcurrentModificationException.
                for (observer in observers.keys.toList()) {
                    observer.onChanged(value = instance)
                }
            }
        }

    private val observers: MutableMap<Observer<T>, Any?> = WeakHashMap<Observer<T>, Any?>()

    override fun subscribe(observer: Observer<T>): Observation {
        observers[observer] = this
        observer.onChanged(value = instance)
        return object : Observation {
            override fun cancel() {
                observers.remove(observer)
            }
        }
    }

}
