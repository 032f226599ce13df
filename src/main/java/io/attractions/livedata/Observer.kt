/*
 * Defines a single-method observer callback and a helper that adapts a lambda into one.
 */
package io.attractions.livedata

import androidx.annotation.MainThread

fun interface Observer<T> {

    @MainThread
    fun onChanged(value: T)

    companion object {
        // LiveData.observe uses this to turn its closure into an Observer for subscribe.
        fun <T> wrap(
            closure: ((value: T) -> Unit)
        ): Observer<T> {
            return object : Observer<T> {
                override fun onChanged(value: T) {
                    closure.invoke(value)
                }
            }
        }
    }
}
