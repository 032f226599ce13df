/*
 * Opens the shared message center on every composition, and fetches its inbox messages once when
 * the screen enters composition.
 */
package com.alretra.android.home.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.urbanairship.messagecenter.MessageCenter

@Composable
fun NotificationScreen() {
    LaunchedEffect(Unit) {
        val queue = MessageCenter.shared().inbox
        queue.fetchMessages()
    }
    MessageCenter.shared().showMessageCenter(null)
}
