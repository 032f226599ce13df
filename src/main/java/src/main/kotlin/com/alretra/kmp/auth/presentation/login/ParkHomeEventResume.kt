package com.alretra.kmp.auth.presentation.login

private suspend fun LoginViewModel.resumeSendParkHomeEvent() {
    // Sends the event directly, with no state update before or after.
    sendParkHomeEvent()
}
