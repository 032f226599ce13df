package dev.icerock.moko.permissions.notifications

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import android.content.Context
import dev.icerock.moko.permissions.PermissionDelegate
import dev.icerock.moko.permissions.PermissionState

public actual val remoteNotificationDelegate: PermissionDelegate =
    object : PermissionDelegate {
        override fun getPlatformPermission(): List<String> {
            // from SDK 33 notifications need the POST_NOTIFICATIONS runtime permission
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf("android.permission.POST_NOTIFICATIONS")
            } else {
                // No runtime permission exists to request before SDK 33.
                emptyList()
            }
        }

        // Returns null outside notificationManagerSdkLevels, that is below KITKAT or from
        // TIRAMISU on, so the manager check is never used there.
        override fun getPermissionStateOverride(applicationContext: Context): PermissionState? {
            // until is end-exclusive, so notificationManagerSdkLevels runs from KITKAT through
            // SDK 32 and leaves TIRAMISU out.
            return if (Build.VERSION.SDK_INT in notificationManagerSdkLevels) {
                val notificationManager = NotificationManagerCompat.from(applicationContext)
                if (notificationManager.areNotificationsEnabled()) {
                    PermissionState.Granted
                } else {
                    // only this values can be returned after check from manager
                    PermissionState.DeniedAlways
                }
            } else {
                null
            }
        }
    }

// SDK levels whose notification state is read from the notification manager
private val notificationManagerSdkLevels = Build.VERSION_CODES.KITKAT until Build.VERSION_CODES.TIRAMISU
