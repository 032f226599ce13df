/*
 * Builds Airship push notifications in two steps: onCreateNotificationArguments picks a new id,
 * the "defaultChannel" channel and the message's tag extra, then onCreateNotification builds the
 * notification from those arguments. onNotificationCreated does nothing after posting.
 */
package com.alretra.android.profile.core

import android.app.Notification
import android.content.Context
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import com.alretra.android.R
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.NotificationArguments
import com.urbanairship.push.notifications.NotificationProvider
import com.urbanairship.push.notifications.NotificationResult
import com.urbanairship.util.NotificationIdGenerator

class CustomNotificationFactory: NotificationProvider {

    @WorkerThread
    override fun onCreateNotificationArguments(context: Context, message: PushMessage): NotificationArguments {
        // The id is drawn from Airship's generator on each call rather than being fixed.
        val id = NotificationIdGenerator.nextID(context)
        val builder = NotificationArguments.Builder(message)
            .setNotificationChannelId("defaultChannel")
            .setTag(message.getExtra("com.urbanairship.notification_tag"))
            .setNotificationId(id)

        return builder.build()
    }

    @WorkerThread
    override fun onCreateNotification(context: Context, arguments: NotificationArguments): NotificationResult {
        val pushMessage: PushMessage = arguments.message

        // The channel id is read back from the arguments, so it is the "defaultChannel" value set
        // in the first step.
        val builder = NotificationCompat.Builder(context, arguments.notificationChannelId)
            .setContentTitle("Six Flags")
            .setContentText(pushMessage.alert)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setAutoCancel(true)

        // The OK status tells Airship to post the built notification.
        return NotificationResult(builder.build(), NotificationResult.Status.OK)
    }

    @WorkerThread
    override fun onNotificationCreated(context: Context, notification: Notification, arguments: NotificationArguments) {
    }

}
