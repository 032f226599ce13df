/*
 * Handles the keyboard's IME action on the login screen. Each handler checks one flag on the
 * LoginState given at construction. Only when that flag is set does it hide the soft keyboard and
 * then run onDone; otherwise the key press does nothing.
 */
package com.alretra.android.login

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.alretra.kmp.auth.presentation.login.model.LoginState

internal class KeyboardActionHandler(
    private val state: LoginState,
    private val keyboardController: SoftwareKeyboardController?,
    private val onDone: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        if (state.isLoginButtonEnabled) {
            // keyboardController may be null, and the safe call then skips hiding, but onDone
            // still runs.
            keyboardController?.hide()
            onDone()
        }
    }
}

internal class KeyboardEmailActionHandler(
    private val state: LoginState,
    private val keyboardController: SoftwareKeyboardController?,
    private val onDone: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        if (state.isEmailSubmitButtonEnabled) {
            keyboardController?.hide()
            onDone()
        }
    }
}
