/*
 * Provides the scroll handler to composables; null when no ancestor supplies one.
 */
package com.alretra.android.core.ui.core

import androidx.compose.runtime.staticCompositionLocalOf

val LocalNavigationScrollHandler = staticCompositionLocalOf<NavigationScrollHandler?> { null }
