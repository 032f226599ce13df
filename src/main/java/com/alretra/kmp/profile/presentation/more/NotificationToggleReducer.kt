package com.alretra.kmp.profile.presentation.more

import com.alretra.kmp.profile.presentation.more.model.notification.NotificationPreferencesViewState

/**
 * isPermissionGranted carries the OS grant flag and becomes isPermissionAllowed.
 */
internal fun NotificationPreferencesViewState.reduceNotificationToggle(isAllowed: Boolean, isPermissionGranted: Boolean) =
    copy(isNotificationAllowed = isAllowed, isPermissionAllowed = isPermissionGranted)
