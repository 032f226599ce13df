// Stand-in for the Airship SDK's message center (com.urbanairship.messagecenter, not served here): the inbox
// and the screen that lists the messages sent to the app.
package com.urbanairship.messagecenter

import android.content.ActivityNotFoundException
import android.content.Intent
import com.urbanairship.Airship
import com.urbanairship.UALog

class MessageCenter private constructor() {

    /** The messages received so far. */
    val inbox = Inbox()

    /**
     * Opens the message center (on [messageId] when given) with the app's activity for the
     * message-center action.
     */
    fun showMessageCenter(messageId: String?) {
        val context = Airship.application
        val intent = Intent(VIEW_MESSAGE_CENTER_INTENT_ACTION)
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (messageId != null) intent.putExtra(EXTRA_MESSAGE_ID, messageId)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            UALog.d("No activity shows the message center")
        }
    }

    class Inbox {
        /** Refreshes the messages; no message service is reached, so there is nothing to fetch. */
        fun fetchMessages() = Unit
    }

    companion object {
        const val VIEW_MESSAGE_CENTER_INTENT_ACTION = "com.urbanairship.VIEW_RICH_PUSH_INBOX"
        const val EXTRA_MESSAGE_ID = "com.urbanairship.messagecenter.MESSAGE_ID"

        private val instance by lazy { MessageCenter() }

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
