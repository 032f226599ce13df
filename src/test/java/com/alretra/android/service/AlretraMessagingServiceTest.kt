package com.alretra.android.service

import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.alretra.android.MainActivity
import com.alretra.android.deeplinks.model.DeepLinkType
import com.alretra.android.notifications.NotificationChannelType
import com.alretra.android.parseIncomingDeepLink
import com.alretra.stubserver.AppBackEndTest
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.Airship
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Receiving a push and opening its link (job 15.1), in the app as it starts (TestAlreTraApp) on the stub back end. */
@RunWith(RobolectricTestRunner::class)
class AlretraMessagingServiceTest : AppBackEndTest() {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPushIsShownAndItsLinkOpensTheWebPageInTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notifications = shadowOf(manager)
        val service = Robolectric.setupService(AlretraMessagingService::class.java)

        // A message with a message detail is left to other handlers.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Inbox", "message_detail" to "m-1")))
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(
            RemoteMessage(
                bundleOf(
                    "gcm.n.e" to "1", "gcm.n.title" to "Park news", "gcm.n.body" to "Open late tonight",
                    "webpageURL" to "http://example.com/news",
                ),
            ),
        )
        val shown = notifications.allNotifications.single()
        assertEquals(NotificationChannelType.GENERAL.id, shown.channelId)
        assertTrue(manager.getNotificationChannel(NotificationChannelType.GENERAL.id) != null)

        // Tapping it opens MainActivity, which reads the link as a web page over https without the site's headers.
        shown.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).get()
        runBlocking { activity.parseIncomingDeepLink(activity.intent, activity) }
        assertEquals(DeepLinkType.WEB_LINK, activity.deepLinkFlow.value?.type)
        assertEquals("https://example.com/news?noheaders=", activity.deepLinkFlow.value?.linkString)

        // A new token reaches the app's token service and Airship.
        service.onNewToken("token-1")
        assertEquals("token-1", Airship.push.pushToken)
    }
}
