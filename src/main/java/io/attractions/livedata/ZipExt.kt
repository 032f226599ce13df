/*
 * Pairs this LiveData with another as a ZippedLiveData.
 */
package io.attractions.livedata

fun <S, T> LiveData<S>.zip(liveData: LiveData<T>): ZippedLiveData<S, T> {
    return ZippedLiveData(
        sLiveData = this,
        tLiveData = liveData
    )
}
