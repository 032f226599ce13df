// Stand-in for the Illumix native bridge (com.illumix.nativecommunicationbridge, not on a public registry):
// messages between the app and the Unity player. Unity is not rebuilt, so messages sent to it reach no
// scene; messages from it arrive through receiveMessage.
package com.illumix.nativecommunicationbridge

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object AndroidNativeCommunicationBridge {
    private const val TAG = "NativeBridge"

    private val handlers = ConcurrentHashMap<String, (String) -> Unit>()

    /** Runs [handler] for each message [message] that comes from Unity. */
    @JvmStatic
    fun registerMessageHandler(message: String, handler: (String) -> Unit) {
        handlers[message] = handler
    }

    /** Sends [message] to the Unity player. */
    @JvmStatic
    fun sendMessageToUnity(message: String?) {
        Log.d(TAG, "To Unity: $message")
    }

    /** Entry point for a message from the Unity player: runs the handler registered for it. */
    @JvmStatic
    fun receiveMessage(message: String) {
        handlers[message]?.invoke(message)
    }
}
