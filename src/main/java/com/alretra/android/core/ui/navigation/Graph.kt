/*
 * Serializable base for navigation graphs, each naming a Destination as its route.
 */
package com.alretra.android.core.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
abstract class Graph {
    abstract val route: Destination
}
