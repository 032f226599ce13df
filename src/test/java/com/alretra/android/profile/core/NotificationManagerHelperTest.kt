package com.alretra.android.profile.core

import com.alretra.kmp.core.ui.notification.NotificationPreference
import com.alretra.kmp.core.ui.notification.NotificationPreferenceProvider
import com.urbanairship.Airship
import com.urbanairship.push.notifications.AirshipNotificationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's notification provider, as the app's start (its Airship autopilot) sets it up. */
@RunWith(RobolectricTestRunner::class)
class NotificationManagerHelperTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAppsNotificationsShowOnlyWhileNotificationsAreOnAndNotOptedOut() {
        // The provider looks its settings up once in the sandbox: after an earlier test started the app, they are that app's.
        val dao = NotificationPreferenceProvider.settingsDao
        dao.isNotificationPreference = true
        dao.isNotificationPreferenceDisabled = NotificationPreference.ALLOWED.value
        NotificationManagerHelper.configureNotificationProvider()
        assertTrue(Airship.push.notificationProvider is CustomNotificationFactory)

        dao.isNotificationPreferenceDisabled = NotificationPreference.DISABLED.value
        NotificationManagerHelper.configureNotificationProvider()
        assertTrue(Airship.push.notificationProvider is AirshipNotificationProvider)
    }
}
