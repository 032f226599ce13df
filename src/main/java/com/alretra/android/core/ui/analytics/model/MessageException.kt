package com.alretra.android.core.ui.analytics.model

/**
 * Exception with a human-readable message field.
 */
class MessageException(override val message: String) : Exception(message)
