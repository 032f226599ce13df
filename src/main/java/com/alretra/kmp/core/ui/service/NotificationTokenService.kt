/*
 * Contract for receiving each newly issued notification token as a string.
 */
package com.alretra.kmp.core.ui.service

public interface NotificationTokenService {
    fun onNewToken(token:String)
}
