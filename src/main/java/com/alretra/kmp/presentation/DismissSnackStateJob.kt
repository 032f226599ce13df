package com.alretra.kmp.presentation

import kotlinx.coroutines.delay

internal class DismissSnackStateJob(
    private val viewModel: ExploreViewModel
) {
    suspend operator fun invoke() {
        // Clears snackError five seconds after launch, whatever error it holds by then.
        delay(5000)
        viewModel.updateState {
            it.copy(
                snackError = null
            )
        }
    }
}
