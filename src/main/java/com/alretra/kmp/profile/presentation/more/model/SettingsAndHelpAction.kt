/*
 * User intents for the settings screen: picking a menu option, signing out, and showing or hiding
 * the sign-out popup.
 */
package com.alretra.kmp.profile.presentation.more.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class SettingsAndHelpAction : ViewAction {
    /**
     * Identifies the chosen option by its name string rather than by a SettingsType key.
     */
    data class OnMenuOptionClick(val name: String) : SettingsAndHelpAction()
    data object OnSignOut : SettingsAndHelpAction()
    data object ShowSignOutPopUp : SettingsAndHelpAction()
    data object DismissSignOutPopUp : SettingsAndHelpAction()
}
