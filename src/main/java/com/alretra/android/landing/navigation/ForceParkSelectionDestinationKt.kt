package com.alretra.android.landing.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers the home-park update screen; navigating to the HomeParkUpdate object opens it.
 */
fun NavGraphBuilder.addForceParkSelectionScreen() {
  composable<ForceParkSelectionDestination.HomeParkUpdate>(content = forceParkSelectionContent)
}
