/*
 * Lists where a navigation item leads, with NONE meaning no destination.
 */
package com.alretra.kmp.core.ui.presentation.app.model

import androidx.compose.runtime.Immutable

@Immutable
enum class NavItemDestination {
    AWAY_FROM_PARK,
    SELECT_PARK,
    NONE
}
