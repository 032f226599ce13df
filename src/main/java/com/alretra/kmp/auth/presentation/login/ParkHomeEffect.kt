package com.alretra.kmp.auth.presentation.login

/**
 * Park home effect that sends park home event.
 */
private class ParkHomeEffect(
    private val viewModel: LoginViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Unlike GuestLoginEffect, this sends the event without setting the guest flag.
        viewModel.sendParkHomeEvent()
    }
}
