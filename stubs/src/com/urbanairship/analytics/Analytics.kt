// Stand-in for the Airship SDK (com.urbanairship.analytics, not served here): the session, screens and
// events, recorded on the device and sent nowhere.
package com.urbanairship.analytics

import com.urbanairship.UALog
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class Analytics(private val enabled: Boolean) {

    /** The ID of the current app session. */
    val sessionId: String = UUID.randomUUID().toString()

    /** The screen last tracked. */
    @Volatile
    var currentScreen: String? = null
        private set

    /** The events tracked in this session. */
    val events: MutableList<CustomEvent> = CopyOnWriteArrayList()

    fun trackScreen(screen: String?) {
        currentScreen = screen
    }

    internal fun addEvent(event: CustomEvent) {
        if (!enabled) return
        events.add(event)
        UALog.d("Custom event: ${event.eventName} ${event.properties}")
    }
}
