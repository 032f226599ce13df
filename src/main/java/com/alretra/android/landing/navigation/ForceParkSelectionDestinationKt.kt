package com.alretra.android.landing.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers HomeParkUpdateScreen; navigating to the HomeParkUpdate object opens it.
 */
fun NavGraphBuilder.addForceParkSelectionScreen() {
  composable<ForceParkSelectionDestination.HomeParkUpdate> {
    HomeParkUpdateScreen()
  }
}
