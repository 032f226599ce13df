/*
 * A selectable park with id, name and code, each defaulting to an empty string.
 */
package com.alretra.kmp.profile.presentation.forceparkselection.model

import androidx.compose.runtime.Immutable

@Immutable
data class ParkSelectionItem(
    val parkId: String = "",
    val parkName: String = "",
    val parkCode: String = "",
)
