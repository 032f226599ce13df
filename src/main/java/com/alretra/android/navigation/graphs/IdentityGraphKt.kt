/*
 * Adds the login and sign-up screens to a graph builder, giving both the same NavHostController.
 */
package com.alretra.android.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.landing.navigation.addLoginScreen
import com.alretra.android.landing.navigation.addSignUpScreen

fun NavGraphBuilder.addIdentityGraph(navController: NavHostController,) {
    addLoginScreen(navController = navController,)
    addSignUpScreen(navController = navController)
}
