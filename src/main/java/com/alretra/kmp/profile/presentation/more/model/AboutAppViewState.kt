/*
 * Screen state made of a loading flag, false unless set, and the list of AboutApp entries.
 */
package com.alretra.kmp.profile.presentation.more.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class AboutAppViewState(
    val isLoading: Boolean = false,
    val aboutAppList: List<AboutApp>
) : ViewState {

    companion object
}
