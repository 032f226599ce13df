package com.alretra.android.home.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

/**
 * Serializable so composable<IWantToDestination.IWantTo> can register the object as a type-safe
 * navigation route.
 */
@Serializable
sealed class IWantToDestination : Destination() {
    @Serializable data object IWantTo : IWantToDestination()
}

fun NavGraphBuilder.addIWantTtoScreen(navController: NavHostController) {
    composable<IWantToDestination.IWantTo> { }
}
