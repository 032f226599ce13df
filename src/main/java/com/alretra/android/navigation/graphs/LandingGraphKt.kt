/*
 * Adds the splash and migration screens to a graph builder. Each receives the same
 * NavHostController, and neither gets extra callbacks here.
 */
package com.alretra.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.landing.navigation.addMigrationScreen
import com.alretra.android.landing.navigation.addSplashScreen

fun NavGraphBuilder.addLandingGraph(navController: NavHostController) {

    this.addSplashScreen(
        navController = navController,
    )

    this.addMigrationScreen(
        navController = navController,
    )
}
