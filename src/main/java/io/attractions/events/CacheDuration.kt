/*
 * Holds a cache timeout in seconds and derives it in milliseconds; the no-argument constructor
 * uses 60 seconds.
 */
package io.attractions.events

import java.util.concurrent.TimeUnit

class CacheDuration(
    val timeoutSeconds: Int,
) {

    constructor() : this(60)

    val timeoutMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong())

    companion object {
        val DEFAULT = CacheDuration()
        val HOUR = CacheDuration(3600)
    }
}
