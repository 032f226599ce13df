/*
 * Always marks the session as guest, and sends the park home event only when isGuestLogin is true.
 */
package com.alretra.kmp.auth.presentation.login

import kotlinx.coroutines.CoroutineScope

private class GuestLoginEffect(
    private val viewModel: LoginViewModel,
    private val isGuestLogin: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sessionManagerDao.isGuest = true
        if (isGuestLogin) {
            viewModel.sendParkHomeEvent()
        }
    }
}
