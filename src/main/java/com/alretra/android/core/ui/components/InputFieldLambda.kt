/*
 * Handles edits to an email field. Kind 0 delegates to onInputChanged with both states and returns
 * its result. Any other kind stores the text and marks the field as typing.
 */
package com.alretra.android.core.ui.components

import androidx.compose.runtime.MutableState

class InputFieldLambda(
    private val email: MutableState<String>,
    private val isTyping: MutableState<Boolean>,
    private val kind: Int,
) : (String) -> Any? {
    override fun invoke(input: String): Any? {
        when (kind) {
            0 -> return onInputChanged(email, isTyping, input)
            else -> {
                email.value = input
                isTyping.value = true
                return Unit
            }
        }
    }
}
