/*
 * Adds the IWantTo screen to a graph builder, passing the controller through as its only argument.
 */
package com.alretra.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.home.navigation.addIWantTtoScreen

fun NavGraphBuilder.addIWantToGraph(
    navController: NavHostController,
) {
    addIWantTtoScreen(
        navController = navController,
    )
}
