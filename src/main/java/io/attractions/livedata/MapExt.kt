/*
 * Builds a TransformingLiveData that applies transformT to this LiveData's values.
 */
package io.attractions.livedata

fun <T, S> LiveData<T>.map(transformT: (T) -> S): TransformingLiveData<S, T> {
    return TransformingLiveData(this, transformT)
}
