/*
 * Checks that EventBusImpl keeps the last event for a collector that starts after publishing. The
 * type filter yields the earlier OnManualParkUpdated, and the raw events flow then yields the
 * newer PassUpdated.
 */
package com.alretra.kmp.core.utils

import com.alretra.kmp.core.ui.model.OnManualParkUpdated
import com.alretra.kmp.core.ui.model.PassUpdated
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EventBusTest {
    @Test
    fun lateCollectorGetsTheLastEventOfItsType() = runBlocking {
        val bus = EventBusImpl()
        bus.publish(OnManualParkUpdated(parkCode = "SFMM"))
        assertEquals("SFMM", bus.events.getFilteredEvents<OnManualParkUpdated>().first().parkCode)
        bus.publish(PassUpdated(folioId = "F1"))
        assertEquals(PassUpdated(folioId = "F1"), bus.events.first())
    }
}
