package app.airship

import com.alretra.kmp.core.ui.notification.NotificationPreference
import com.alretra.kmp.core.ui.notification.NotificationPreferenceProvider
import com.urbanairship.permission.OnPermissionStatusChangedListener
import com.urbanairship.permission.Permission
import com.urbanairship.permission.PermissionStatus

/**
 * Listens for notification permission changes and syncs them to the stored notification settings.
 */
class NotificationPermissionListener : OnPermissionStatusChangedListener {

    /**
     * Runs for every permission change; the ALLOWED step below runs even when the change is not
     * for display notifications.
     */
    override fun onPermissionStatusChanged(
        permission: Permission,
        status: PermissionStatus
    ) {
        // GRANTED stores true; every other status stores false.
        if (permission == Permission.DISPLAY_NOTIFICATIONS) {
            // Reflect current OS-level permission standing.
            NotificationPreferenceProvider.settingsDao.isNotificationPermissionGranted =
                status == PermissionStatus.GRANTED
        }

        // Unless the user disabled notifications, store the preference as allowed
        if (NotificationPreferenceProvider.loadPreference() !=
            NotificationPreference.DISABLED
        ) {
            // A stored DISABLED preference is never overwritten here, so an explicit user opt-out
            // outlasts later permission changes.
            NotificationPreferenceProvider.settingsDao.notificationPreference =
                NotificationPreference.ALLOWED.value
        }
    }
}
