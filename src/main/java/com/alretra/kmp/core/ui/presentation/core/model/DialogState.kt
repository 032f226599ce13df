/*
 * A closed set of dialog contents: None, a single optional message, or a message with an optional
 * title and two action strings.
 */
package com.alretra.kmp.core.ui.presentation.core.model

sealed class DialogState {

    data object None : DialogState()

    data class Message(
        val message: String?,
    ) : DialogState()

    data class MessageWithActions(
        val title: String?,
        val message: String?,
        val primaryAction: String?,
        val secondaryAction: String?,
    ) : DialogState()
}
