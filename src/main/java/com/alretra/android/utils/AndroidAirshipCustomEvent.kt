package com.alretra.android.utils

import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.channel.`AirshipChannel$editAttributes$1`
import com.urbanairship.channel.g
import com.urbanairship.contacts.ContactOperation
import com.urbanairship.contacts.c

class AndroidAirshipCustomEvent : AirshipCustomEvent {
    override fun trackEvent(parkCode: String) {
        // Each call records one "park_selected" event carrying the given park code.
        val builder = CustomEvent.Builder("park_selected")
        builder.b("park_code", parkCode)
        CustomEvent(builder).e()
    }

    override fun flush() {
        val contact = Airship.e()
        // When this check is false, only a log line is written and no reset operation is queued.
        if (!c(contact.f)) {
            UALog.d(message = g(6))
            return
        }
        contact.j.f(ContactOperation.Reset.d)
    }

    override fun setAttribute(customerId: String) {
        val contact = Airship.e()
        contact.g(customerId)
    }

    override fun removeAttribute(parkCode: String) {
        val channel = Airship.d()
        val editAttributes = `AirshipChannel$editAttributes$1`(
            channel,
            channel.l // Use the channel's clock
        )
        // parkCode is passed as the value under the "sf_homepark" key.
        editAttributes.f("sf_homepark", parkCode)
        editAttributes.b()
    }
}
