/*
 * Singleton that reads user and device settings from a Koin-injected SettingsDao, returning empty
 * strings for missing values.
 */
package com.alretra.kmp.core.ui.analytics

import com.alretra.kmp.core.data.local.SettingsDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AnalyticsProvider: KoinComponent {
    /**
     * Lazy injection, so Koin must be started before any property here is read.
     */
    val settingsDao: SettingsDao by inject()

    val deviceId: String
        get() = settingsDao.deviceId ?: ""


    val isLoggedIn: Boolean
        get() = settingsDao.loggedInStatus
    var userId: String
        get() = settingsDao.userId ?: ""
        set(id) {
            settingsDao.userId = id
        }

    val parkSelected: String
        get() = settingsDao.parkSelected ?: ""
}
