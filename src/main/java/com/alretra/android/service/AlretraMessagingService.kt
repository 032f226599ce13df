/*
 * Handles Firebase Cloud Messaging callbacks: an incoming message that has a notification payload
 * and no "message_detail" data key is shown as a system notification on the general channel, and
 * tapping it opens MainActivity with the data's "webpageURL" attached. A refreshed registration
 * token goes to the shared token service and then to Airship. Dependencies are pulled from Koin
 * lazily on first use. The channel is set up right before each notification is posted, so no
 * earlier setup call is needed.
 */
package com.alretra.android.service

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alretra.android.MainActivity
import com.alretra.android.R
import com.alretra.android.extensions.forceHttpsNoHeaders
import com.alretra.android.notifications.NotificationChannelType
import com.alretra.android.notifications.NotificationImportance
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.service.NotificationMessageParsingService
import com.alretra.kmp.core.ui.service.NotificationTokenService
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AlretraMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * SYNCHRONIZED lazy means concurrent first accesses from different threads resolve the Koin
     * instance only once.
     */
    private val notificationTokenService: NotificationTokenService by lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    {
        get()
    }

    private val messageParsingService: NotificationMessageParsingService by lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    {
        get()
    }

    private val analyticsHandler: AnalyticsHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    {
        get()
    }
     override fun onMessageReceived(message: RemoteMessage) {
        // Messages carrying a message detail are left to other handlers
        if(message.data.contains("message_detail")) {
            return
        }

        val data = message.data

        val notification = message.notification

        // The link comes from the data map, not the notification block; with no "webpageURL" key
        // it is null, and the extra below is stored as null.
        val webLink = data["webpageURL"]?.forceHttpsNoHeaders()

        // Data-only messages, with no notification block, show nothing here.
        if (notification != null) {
            val extras = bundleOf(
                "webpageURL" to webLink,
            )
            val intent = Intent(this, MainActivity::class.java)
            // With SINGLE_TOP, a MainActivity already on top receives the intent through
            // onNewIntent instead of a new instance being started.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(extras)

            // The fixed request code 0 and an intent that always targets MainActivity give the
            // same PendingIntent each time, so FLAG_UPDATE_CURRENT overwrites its extras with this
            // message's link.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val builder = NotificationCompat.Builder(this, NotificationChannelType.GENERAL.id)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setSmallIcon(R.drawable.steel_plate)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)

            val compactNotification = builder.build()
            val notificationManager = NotificationManagerCompat.from(applicationContext)

            // Runs for every message; creating a channel whose id already exists does not reset
            // the user's settings for it.
            notificationManager.setupChannel(NotificationChannelType.GENERAL)
            // The constant id 0 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(
                0,
                compactNotification
            )
        }
    }

    /**
     * Maps the app's own importance enum to platform constants and turns on lights only when the
     * channel type has a lightColor.
     */
    private fun NotificationManagerCompat.setupChannel(channelType: NotificationChannelType) {
        val notificationChannel = NotificationChannel(
            channelType.id,
            getString(channelType.label),
            channelType.importance.let {
                when (it) {
                    NotificationImportance.LOW -> NotificationManagerCompat.IMPORTANCE_LOW
                    NotificationImportance.DEFAULT -> NotificationManagerCompat.IMPORTANCE_DEFAULT
                    NotificationImportance.HIGH -> NotificationManagerCompat.IMPORTANCE_HIGH
                }
            }
        )
        notificationChannel.setShowBadge(true)
        channelType.lightColor?.let { color ->
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = color
        }
        this.createNotificationChannel(notificationChannel)
    }

    override fun onNewToken(token: String) {
        notificationTokenService.onNewToken(token)
        AirshipFirebaseIntegration.processNewToken(this, token)
    }

    companion object
}
