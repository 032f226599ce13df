/*
 * Declares one hook, onNotificationOpened, that takes no arguments and returns nothing.
 */
package com.alretra.kmp.core.utils

interface AirshipNotificationEvent {
    fun onNotificationOpened()
}
