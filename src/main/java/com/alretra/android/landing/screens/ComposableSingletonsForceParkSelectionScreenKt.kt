/*
 * Draws the home park update screen from a default ForceParkSelectionState, with callbacks that
 * drop their input, and exposes that drawing as a composable lambda through screenContent.
 */
package com.alretra.android.landing.screens

import androidx.compose.runtime.Composable
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState

object ComposableSingletonsForceParkSelectionScreenKt {
    private fun doNothing() {}
    /**
     * Takes two strings so that a reference to it fits onSnackbarShow's slot; both values are
     * dropped, so no snackbar appears.
     */
    private fun ignoreStrings(
        @Suppress("unused")
        resolvedMessage: String,
        @Suppress("unused") resolvedActionLabel: String,
    ) {
    }

    @Composable
    fun content() {
        val state: ForceParkSelectionState = ForceParkSelectionState()
        HomeParkUpdateContent(
            uiState = state,
            onShowSnackbar = ::ignoreStrings,
            onReportScreenViewed = ::doNothing,
        )
    }

    val screenContent: @Composable () -> Unit = { content() }
}
