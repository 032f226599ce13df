/*
 * Lists the actions the pass-information view can send to its view model.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class PassInformationAction : ViewAction {
    data class OnFirstNameEntered(val firstName: String) : PassInformationAction()
    data class OnLastNameEntered(val lastName: String) : PassInformationAction()
    data object OnConfirm : PassInformationAction()
    data object OnRedirectToGoToScreen : PassInformationAction()
    /**
     * The birth date arrives as a Long, while the state keeps dob and dobAPI as strings.
     */
    data class OnDobEntered(val dob: Long) : PassInformationAction()
}
