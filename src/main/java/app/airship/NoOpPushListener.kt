package app.airship

import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage

/**
 * Push listener that ignores every received push.
 */
internal class NoOpPushListener : PushListener {
    /**
     * Returns Unit at once, so a received push has no effect here.
     */
    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) = Unit
}
