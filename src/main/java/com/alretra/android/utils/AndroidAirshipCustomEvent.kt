/*
 * Forwards the app's analytics and identity calls to the Airship SDK. A park selection becomes a
 * custom event, a customer id identifies the Airship contact, a reset clears that contact, and the
 * home park is stored as a channel attribute.
 */
package com.alretra.android.utils

import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.urbanairship.Airship
import com.urbanairship.analytics.CustomEvent

class AndroidAirshipCustomEvent : AirshipCustomEvent {
    override fun trackEvent(parkCode: String) {
        val builder = CustomEvent.Builder("park_selected")
        builder.addProperty("park_code", parkCode)
        builder.build().track()
    }

    override fun resetContact() {
        val contact = Airship.contact
        contact.reset()
    }

    override fun setUserId(customerId: String) {
        val contact = Airship.contact
        contact.identify(customerId)
    }

    override fun setHomePark(parkCode: String) {
        val channel = Airship.channel
        val editAttributes = channel.editAttributes()
        editAttributes.setAttribute("sf_homepark", parkCode)
        // The attribute edit takes effect only once apply is called.
        editAttributes.apply()
    }
}
