package io.attractions.renvelor.model.map

/**
 * Told, on the main thread, how a map bundle download ended.
 */
interface MapUpdateListener {
    fun onMapUpdateCompleted(result: DownloadResult)
}
