/*
 * Screen state that combines the user's notification choice, the system permission result, the
 * permission dialog's visibility and texts, and the parks with the chosen home park.
 */
package com.alretra.kmp.profile.presentation.more.model.notification

import androidx.compose.runtime.Immutable

import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class NotificationPreferencesViewState(
    val isNotificationAllowed: Boolean,
    val isPermissionAllowed: Boolean,
    val showPermissionInfoDialog: Boolean,
    val permissionDialogTitle: String,
    val permissionDialogDescription: String,
    val permissionDialogConfirmButtonText: String,
    val parkList: List<Park>,
    val selectedHomePark: String,
    val isGuest: Boolean
) : ViewState {
    /**
     * The empty companion lets extension members be declared on this state's companion.
     */
    companion object
}
