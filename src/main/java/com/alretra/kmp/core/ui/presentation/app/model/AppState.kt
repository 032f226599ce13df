/*
 * Immutable view state for the app: the URLs default to empty strings and the error message to
 * null. The four flags and contactUs have no defaults, so every caller must pass them.
 */
package com.alretra.kmp.core.ui.presentation.app.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class AppState(
    val errorMessage: String? = null,
    val privacyPolicyUrl: String = "",
    val termsOfUsePolicyUrl: String = "",
    val feedbackUrl: String = "",
    val isARGamesVisible: Boolean,
    val isInsidePark: Boolean,
    val isParkSelected: Boolean,
    val isUserLoggedIn: Boolean,
    val contactUs: Pair<String, String>?,
) : ViewState {
    companion object {
    }
}
