// Stand-in for the Airship SDK (com.urbanairship.push.notifications, not served here): building the
// notification shown for a push.
package com.urbanairship.push.notifications

import android.app.Notification
import android.content.Context
import com.urbanairship.push.PushMessage

/** Builds the notification for a push. */
interface NotificationProvider {
    fun onCreateNotificationArguments(context: Context, message: PushMessage): NotificationArguments

    fun onCreateNotification(context: Context, arguments: NotificationArguments): NotificationResult

    fun onNotificationCreated(context: Context, notification: Notification, arguments: NotificationArguments)
}

/** The channel, tag and ID a push's notification is posted with. */
class NotificationArguments private constructor(builder: Builder) {
    val message: PushMessage = builder.message
    val notificationChannelId: String = builder.channelId
    val notificationTag: String? = builder.tag
    val notificationId: Int = builder.id

    class Builder(internal val message: PushMessage) {
        internal var channelId = DEFAULT_CHANNEL
        internal var tag: String? = null
        internal var id = 0

        fun setNotificationChannelId(channelId: String) = apply { this.channelId = channelId }
        fun setTag(tag: String?) = apply { this.tag = tag }
        fun setNotificationId(id: Int) = apply { this.id = id }
        fun build() = NotificationArguments(this)
    }

    companion object {
        const val DEFAULT_CHANNEL = "com.urbanairship.default"
    }
}

/** A built notification, or why none was built. */
class NotificationResult(val notification: Notification?, val status: Status) {
    enum class Status { OK, RETRY, CANCEL }
}
