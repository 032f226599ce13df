/*
 * Turns Airship push display on by installing CustomNotificationFactory as the provider, or off by
 * clearing the provider, based on system permission and the saved preference.
 */
package com.alretra.android.profile.core

import com.alretra.kmp.core.ui.notification.NotificationPreference
import com.alretra.kmp.core.ui.notification.NotificationPreferenceProvider
import com.urbanairship.Airship

object NotificationManagerHelper {

    fun configureNotificationProvider() {
        val systemPermissionEnabled = NotificationPreferenceProvider.isNotificationEnabled()
        val preference = NotificationPreferenceProvider.loadPreference()
        // Both conditions must hold: granted permission with a DISABLED preference still gives
        // false.
        val turnOn = systemPermissionEnabled && preference != NotificationPreference.DISABLED

        val pushManager = Airship.push
        when (turnOn) {
            true -> {
                // Turning ON notifications
                pushManager.notificationProvider = CustomNotificationFactory()
            }
            false -> {
                // Turning OFF notifications
                pushManager.notificationProvider = null
            }
        }
    }

}
