package com.alretra.android.profile.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.ui.notification.NotificationPreference
import com.alretra.kmp.core.ui.notification.NotificationPreferenceProvider
import com.russhwolf.settings.MapSettings
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.AirshipNotificationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationManagerHelperTest {
    /**
     * The settings the preference provider reads: it looks them up once in the sandbox, so after an earlier test
     * started the app they are that app's, not this test's Koin's.
     */
    private val dao get() = NotificationPreferenceProvider.settingsDao

    @Before
    fun setUp() {
        startKoin { modules(module { single { SettingsDao(MapSettings()) } }) }
        Airship.takeOff(ApplicationProvider.getApplicationContext(), AirshipConfigOptions.Builder().build())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAppsNotificationsShowOnlyWhileNotificationsAreOnAndNotOptedOut() {
        dao.isNotificationPreference = true
        dao.isNotificationPreferenceDisabled = NotificationPreference.ALLOWED.value
        NotificationManagerHelper.configureNotificationProvider()
        assertTrue(Airship.push.notificationProvider is CustomNotificationFactory)

        dao.isNotificationPreferenceDisabled = NotificationPreference.DISABLED.value
        NotificationManagerHelper.configureNotificationProvider()
        assertTrue(Airship.push.notificationProvider is AirshipNotificationProvider)
    }
}
