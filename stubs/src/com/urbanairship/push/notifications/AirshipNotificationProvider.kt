// Stand-in for the Airship SDK (com.urbanairship.push.notifications, not served here): the SDK's own
// notification provider, showing the push's alert.
package com.urbanairship.push.notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage
import com.urbanairship.util.NotificationIdGenerator

/**
 * Both constructor arguments are ignored here; Airship's provider reads the icon, accent colour
 * and default channel from the config options.
 */
open class AirshipNotificationProvider(context: Context, configOptions: AirshipConfigOptions) : NotificationProvider {

    override fun onCreateNotificationArguments(context: Context, message: PushMessage): NotificationArguments =
        NotificationArguments.Builder(message)
            .setNotificationId(NotificationIdGenerator.nextID(context))
            .build()

    override fun onCreateNotification(context: Context, arguments: NotificationArguments): NotificationResult {
        val alert = arguments.message.alert ?: return NotificationResult(null, NotificationResult.Status.CANCEL)
        val notification = NotificationCompat.Builder(context, arguments.notificationChannelId)
            .setContentText(alert)
            .setSmallIcon(context.applicationInfo.icon)
            .setAutoCancel(true)
            .build()
        return NotificationResult(notification, NotificationResult.Status.OK)
    }

    override fun onNotificationCreated(context: Context, notification: Notification, arguments: NotificationArguments) = Unit
}
