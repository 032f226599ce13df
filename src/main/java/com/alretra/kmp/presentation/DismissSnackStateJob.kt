package com.alretra.kmp.presentation

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import kotlinx.coroutines.delay

internal class DismissSnackStateJob(
    private val viewModel: ExploreViewModel
) {
    suspend operator fun invoke() {
        // Clears the snack five seconds after launch, whatever error it holds by then.
        delay(5000)
        viewModel.updateState {
            it.copy(
                snackState = SnackState.None
            )
        }
    }
}
