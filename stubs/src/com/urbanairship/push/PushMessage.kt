// Stand-in for the Airship SDK (com.urbanairship.push, not served here): a received push and its listeners.
package com.urbanairship.push

import android.os.Bundle

/** A push payload. */
class PushMessage(private val pushBundle: Bundle) {

    /** The text to show, from the payload's alert. */
    val alert: String?
        get() = pushBundle.getString(EXTRA_ALERT)

    fun getExtra(key: String): String? = pushBundle.getString(key)

    companion object {
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
    }
}

/** Told of each push received. */
fun interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}
