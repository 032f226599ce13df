/*
 * Registers the landing flow's destinations on a NavGraphBuilder: a placeholder, a migration
 * screen and a splash screen, the last two each taking a view model delegated from their back
 * stack entry. Splash reaches Migration through its callback.
 */
@file:JvmName("LandingDestinationKt")

package com.alretra.android.landing.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.alretra.android.landing.screens.MigrationScreen
import com.alretra.android.landing.screens.PlaceholderScreen
import com.alretra.android.landing.screens.SplashScreen
import com.alretra.kmp.auth.presentation.migration.MigrationViewModel
import com.alretra.kmp.auth.presentation.migration.model.MigrationAction
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel

fun NavGraphBuilder.addPlaceholderScreen() {
    composable<LandingDestination.Placeholder> {
        PlaceholderScreen()
    }
}

fun NavGraphBuilder.addMigrationScreen(navController: NavController) {
    composable<LandingDestination.Migration> {
        // The view model comes from the destination's back stack entry (it), not from the
        // enclosing composition.
        val viewModel: MigrationViewModel by it.salientViewModel<MigrationViewModel>()
        MigrationScreen(
            viewModel = viewModel,
            onContinueClick = { viewModel.onViewAction(MigrationAction.OnContinueClick) },
        )
    }
}

fun NavGraphBuilder.addSplashScreen(navController: NavController) {
    composable<LandingDestination.Splash> {
        val viewModel: SplashLoadingViewModel by it.salientViewModel<SplashLoadingViewModel>()
        SplashScreen(
            viewModel = viewModel,
            onMigrationNeeded = {
                // Drop the splash screen from the back stack once migration starts.
                navController.navigate(LandingDestination.Migration) {
                    // Without inclusive, Splash would stay beneath Migration and Back would return
                    // to it.
                    popUpTo(LandingDestination.Splash) { inclusive = true }
                }
            },
        )
    }
}
