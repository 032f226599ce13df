/*
 * Actions the notification preferences screen can send: choosing a park, switching notifications
 * on or off, and the permission dialog's dismiss, open-settings and recheck steps.
 */
package com.alretra.kmp.profile.presentation.more.model.notification

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class NotificationAction : ViewAction {
    data class OnParkSelected(val park: Park) : NotificationAction()
    data class OnNotificationPreferenceUpdate(val isAllowed: Boolean) : NotificationAction()
    data object DismissPermissionDialog : NotificationAction()
    data object OpenAppSettings: NotificationAction()
    data object CheckNotificationPermissionIsGranted: NotificationAction()
}
