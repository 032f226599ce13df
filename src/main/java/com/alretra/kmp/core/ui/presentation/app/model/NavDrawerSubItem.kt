/*
 * Closed set of drawer sub-item kinds. Action and Empty each hold only text, while Park holds an
 * id, a name and a caption that may be null.
 */
package com.alretra.kmp.core.ui.presentation.app.model

import androidx.compose.runtime.Immutable

@Immutable
sealed class NavDrawerSubItem {

    @Immutable
    data class Action(
        val text: String,
    ) : NavDrawerSubItem()

    @Immutable
    data class Empty(
        val text: String,
    ) : NavDrawerSubItem()

    @Immutable
    data class Park(
        val parkId: Int,
        val parkName: String,
        val captionText: String?,
    ) : NavDrawerSubItem()
}
