// Stand-in for the Airship SDK (com.urbanairship.push, not served here): push settings, the push token and
// the notification provider, kept on the device.
package com.urbanairship.push

import android.content.SharedPreferences
import com.urbanairship.push.notifications.NotificationProvider
import java.util.concurrent.CopyOnWriteArrayList

class PushManager(private val preferences: SharedPreferences) {

    private val pushListeners = CopyOnWriteArrayList<PushListener>()

    /** Builds the notification shown for a push. */
    @Volatile
    var notificationProvider: NotificationProvider? = null

    /** Whether the user turned notifications on. */
    var userNotificationsEnabled: Boolean
        get() = preferences.getBoolean(USER_NOTIFICATIONS_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(USER_NOTIFICATIONS_ENABLED, value).apply()
        }

    /** The push provider's registration token. */
    var pushToken: String?
        get() = preferences.getString(PUSH_TOKEN, null)
        internal set(value) {
            preferences.edit().putString(PUSH_TOKEN, value).apply()
        }

    fun addPushListener(listener: PushListener) {
        pushListeners.add(listener)
    }

    private companion object {
        const val USER_NOTIFICATIONS_ENABLED = "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED"
        const val PUSH_TOKEN = "com.urbanairship.push.REGISTRATION_TOKEN_KEY"
    }
}
