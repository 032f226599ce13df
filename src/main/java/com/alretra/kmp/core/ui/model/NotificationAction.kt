/*
 * Serializable action whose absent fields default to empty strings or null parameters.
 */
package com.alretra.kmp.core.ui.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationAction(
    val name: String = "",
    val requires: String = "",
    val params: Map<String, String>? = null
)
