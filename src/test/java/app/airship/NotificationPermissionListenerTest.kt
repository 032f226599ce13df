/*
 * setUp registers the test's own dao as a Koin single, so the listener and the assertions share
 * one in-memory MapSettings. The test checks that a permission change is stored and that a later
 * grant keeps an opt-out the user chose. tearDown stops Koin so the next test can start it again.
 */
package app.airship

import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.ui.notification.NotificationPreference
import com.russhwolf.settings.MapSettings
import com.urbanairship.permission.Permission
import com.urbanairship.permission.PermissionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class NotificationPermissionListenerTest {
    /**
     * JUnit creates a new test instance for each test method, so every test starts with empty
     * in-memory settings.
     */
    private val dao = SettingsDao(MapSettings())

    @Before
    fun setUp() {
        // startKoin throws when a Koin context is already running, which makes the stopKoin in
        // tearDown necessary between tests.
        startKoin { modules(module { single { dao } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun permissionChangeIsStoredAndAnOptOutIsKept() {
        val listener = NotificationPermissionListener()
        listener.onPermissionStatusChanged(Permission.DISPLAY_NOTIFICATIONS, PermissionStatus.DENIED)
        assertEquals(false, dao.isNotificationPermissionGranted)
        // A denial leaves the preference at ALLOWED, so the permission and the user's preference
        // are stored separately.
        assertEquals(NotificationPreference.ALLOWED.value, dao.notificationPreference)

        // Stands in for the user opting out in the app before the system permission is granted.
        dao.notificationPreference = NotificationPreference.DISABLED.value
        listener.onPermissionStatusChanged(Permission.DISPLAY_NOTIFICATIONS, PermissionStatus.GRANTED)
        assertEquals(true, dao.isNotificationPermissionGranted)
        // The grant must not turn DISABLED back into ALLOWED.
        assertEquals(NotificationPreference.DISABLED.value, dao.notificationPreference)
    }
}
