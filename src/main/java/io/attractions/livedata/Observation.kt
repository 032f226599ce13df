/*
 * Handle returned by subscribe; calling cancel on the main thread ends that subscription.
 */
package io.attractions.livedata

import androidx.annotation.MainThread

interface Observation {
    @MainThread
    fun cancel(): Unit
}
