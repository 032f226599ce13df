/*
 * Adds the force park selection screen to a graph builder; it needs no controller.
 */
package com.alretra.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import com.alretra.android.landing.navigation.addForceParkSelectionScreen

fun NavGraphBuilder.addForceParkSelectionGraph() {
    this.addForceParkSelectionScreen()
}
