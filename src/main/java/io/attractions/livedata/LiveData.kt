package io.attractions.livedata

import androidx.annotation.MainThread
import java.lang.ref.WeakReference

abstract class LiveData<T> {
    @get:MainThread
    abstract val value: T

    @MainThread
    abstract fun subscribe(observer: Observer<T>): Observation

    /**
     * The observation is stored in the lifecycle owner, which keeps it referenced.
     */
    @MainThread
    fun observe(lifecycleOwner: LifecycleOwnerImpl, closure: (value: T) -> Unit) {
        val observer = Observer.wrap(closure)
        // The owner holds the observation so it lives as long as the owner
        subscribe(observer).let {
            lifecycleOwner
                .observations
                .add(it)
            WeakReference(it)
        }
    }
}
