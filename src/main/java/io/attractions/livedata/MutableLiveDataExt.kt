package io.attractions.livedata

import kotlin.properties.ReadWriteProperty

/**
 * A property backed by this LiveData: reads give its value, writes set it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<T>.asProperty(): ReadWriteProperty<Any?, T> =
    MutableLiveDataProperty(this as MutableLiveData<Any?>) as ReadWriteProperty<Any?, T>
