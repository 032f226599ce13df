/*
 * Handles a guest-login click: it first awaits flagging all folios as migrated, then launches
 * guestLoginBlock with the action's redirect flag.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginAction

private suspend fun LoginViewModel.handleGuestLogin(action: LoginAction.OnGuestLoginClicked) {
    profileRepository.setAllFoliosMigrated()
    val redirectToHome = action.redirectToHome
    launchDefault {
        guestLoginBlock(redirectToHome)
    }
}
