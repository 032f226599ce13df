package com.alretra.kmp.auth.presentation.forgotPassword

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class StartOtpTimerAction(
    private val model: ForgotPasswordViewModel,
) {

    /**
     * This returns as soon as the flow is launched in scope, without waiting for the countdown. 60
     * downTo 0 gives 61 ticks, about 61 seconds in all.
     */
    suspend fun start(scope: CoroutineScope) {
        model.isOtpTimerActive = true
        model.updateState {
            copy(otpState = otpState.copy(shouldShowTimer = true, canResendOtp = false))
        }
        model.otpTimerJob = (60 downTo 0).asFlow()
            .onEach { seconds ->
                model.updateState { copy(otpState = otpState.copy(remainingTime = seconds.toString())) }
                // The delay comes after the update, so each value, 0 included, stays on screen for
                // a full second.
                delay(1000)
            }
            .onCompletion {
                model.isOtpTimerActive = false
                // The cause is null only when the countdown finishes normally. If it is cancelled,
                // the flag is cleared but the timer stays shown and resend stays off.
                if (it == null) {
                    model.updateState {
                        copy(otpState = otpState.copy(shouldShowTimer = false, canResendOtp = true))
                    }
                }
            }
            .launchIn(scope)
    }
}
