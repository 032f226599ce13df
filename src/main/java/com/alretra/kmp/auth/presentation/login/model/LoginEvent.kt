package com.alretra.kmp.auth.presentation.login.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

/** One-off events of the login screen. */
sealed class LoginEvent : ViewEvent {
    data object NeedPassesMigration : LoginEvent()
}
