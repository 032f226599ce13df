/*
 * Serializable notification pairing a message with an optional action; both fields may be omitted.
 */
package com.alretra.kmp.core.ui.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationDetails(
    val message: String = "",
    val action: NotificationAction? = null
)
