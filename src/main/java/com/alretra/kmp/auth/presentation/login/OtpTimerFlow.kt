/*
 * Extension that runs the OTP resend countdown in the given scope, first flagging the view model
 * and otpState as started, then writing seconds 60 down to 0 into otpTimer one second apart. The
 * call returns at once, and completion, including cancellation, clears both flags.
 */
package com.alretra.kmp.auth.presentation.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal fun LoginViewModel.runOtpTimer(
  scope: CoroutineScope
) {
  otpTimerStarted = true

  updateState {
    it.copy(
        otpState = it.otpState.copy(
            timerStarted = true,
            isOtpSent = true,
        )
    )
  }
  (60 downTo 0)
    .asFlow()
    .onEach { seconds ->
      updateState { state ->
        state.copy(
            otpState = state.otpState.copy(
                otpTimer = seconds
            )
        )
      }
      // The delay follows each emission, so the 61 values take about 61 seconds before completion
      // runs.
      delay(1000L)
    }
    .onCompletion {
      updateState { state ->
        state.copy(
            otpState = state.otpState.copy(
                timerStarted = false
            )
        )
      }
      otpTimerStarted = false
    }
    .launchIn(scope = scope)
}
