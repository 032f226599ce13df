package com.alretra.kmp.profile.presentation.more.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class AboutAppAction : ViewAction {
    data object Todo : AboutAppAction()
}
