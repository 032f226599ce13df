package com.alretra.kmp.core.ui.notification

import com.alretra.kmp.core.data.local.SettingsDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Provider for accessing notification preferences.
 */
object NotificationPreferenceProvider : KoinComponent {

    /**
     * Koin resolves this lazily on first access, which happens inside the try blocks below, so a
     * missing binding is caught there too.
     */
    internal val settingsDao: SettingsDao by inject()

    /**
     * Checks if notifications are globally enabled.
     * @return the stored setting, or true if reading it fails
     */
    fun isNotificationEnabled(): Boolean {
        return try {
            settingsDao.isNotificationPermissionGranted
        } catch (e: Throwable) {
            // If there's an error reading preferences, default to enabled
            true
        }
    }

    /**
     * Loads the notification preference from the SettingsDao.
     * Returns [NotificationPreference.DEFAULT] if loading fails.
     */
    fun loadPreference(): NotificationPreference {
        return try {
            // The stored string goes through fromValue, so unrecognised values also give DEFAULT.
            NotificationPreference.fromValue(settingsDao.notificationPreference)
        } catch (e: Throwable) {
            // If there's an error reading preferences, return the default preference
            NotificationPreference.DEFAULT
        }
    }

}
