package com.alretra.android.utils

import com.alretra.kmp.core.utils.AirshipNotificationEvent
import com.urbanairship.Airship

class AndroidNotificationCustomEvent : AirshipNotificationEvent {
    override fun onNotificationOpened() {
        val airship = Airship.push
        val notificationsEnabled = airship.userNotificationsEnabled
        // If notifications are already enabled, nothing is written.
        if (notificationsEnabled) {
            return
        }
        // Enable notifications in the push settings.
        airship.userNotificationsEnabled = true
    }
}
