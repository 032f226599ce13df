/*
 * Immutable snapshot of the settings screen: user name, picture URL, sign-in status, sections,
 * error snack and sign-out popup flag.
 */
package com.alretra.kmp.profile.presentation.more.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Immutable tells Compose that instances never change, so equal states can skip recomposition.
 */
@Immutable
data class SettingsAndHelpViewState(
    val isLoading: Boolean,
    val username: String,
    val settingSectionList: List<SettingsSection>,
    val errorMessage: SnackState,
    val isUserLoggedIn: Boolean,
    val showSignOutPopUp: Boolean,
    val picturesUrl: String
) : ViewState {

    companion object
}
