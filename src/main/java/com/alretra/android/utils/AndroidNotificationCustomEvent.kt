package com.alretra.android.utils

import androidx.camera.core.impl.f

import com.alretra.kmp.core.utils.AirshipNotificationEvent
import com.urbanairship.Airship

class AndroidNotificationCustomEvent : AirshipNotificationEvent {
    override fun onNotificationOpened() {
        val airship = Airship.h()
        val dataStore = airship.d
        val notificationsEnabled = dataStore.b(
            "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED",
            false
        )
        // If notifications are already enabled, nothing is written and neither airship call runs.
        if (notificationsEnabled) {
            return
        }
        // Enable notifications in default data store.
        dataStore.o(
            "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED",
            true
        )
        // Both keys are written before airship.f and airship.o run.
        dataStore.o("com.urbanairship.push.REQUEST_PERMISSION_KEY", true)
        airship.f(f(airship, 26))
        airship.o()
    }
}
