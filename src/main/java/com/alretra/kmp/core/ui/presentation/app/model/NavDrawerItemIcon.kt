/*
 * Lists the icons a navigation drawer item can show, marked stable for Compose.
 */
package com.alretra.kmp.core.ui.presentation.app.model

import androidx.compose.runtime.Immutable

@Immutable
enum class NavDrawerItemIcon {
    LOCATION,
    TICKET,
    EXCLAMATION,
    BACK_ICON
}
