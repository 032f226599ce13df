package io.attractions.livedata

import androidx.annotation.MainThread
import io.attractions.renvelor.MapView
import java.lang.ref.WeakReference

abstract class LiveData<T> {
    @get:MainThread
    abstract val value: T

    @MainThread
    abstract fun subscribe(observer: Observer<in T>): Observation

    /**
     * The observation is stored in the map view's lifecycle owner, which keeps it referenced.
     */
    @MainThread
    fun observe(lifecycleOwner: MapView, closure: (value: T) -> Unit) {
        val observer = Observer.wrap(closure)
        // The map view holds the observation so it lives as long as the view
        subscribe(observer).let {
            lifecycleOwner
                .lifecycleOwner
                .observations
                .add(it)
            WeakReference(it)
        }
    }
}
