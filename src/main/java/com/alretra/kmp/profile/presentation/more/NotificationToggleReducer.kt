package com.alretra.kmp.profile.presentation.more

import com.alretra.kmp.profile.presentation.more.model.notification.NotificationPreferencesViewState

/**
 * isRetryRequired carries the OS grant flag and becomes isPermissionAllowed.
 */
internal fun NotificationPreferencesViewState.reduceNotificationToggle(isAllowed: Boolean, isRetryRequired: Boolean) =
    copy(isNotificationAllowed = isAllowed, isPermissionAllowed = isRetryRequired)
