package com.alretra.android.landing.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.alretra.android.landing.screens.ForceParkSelectionScreen
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.profile.presentation.forceparkselection.ForceParkSelectionViewModel
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionAction
import com.alretra.kmp.profile.presentation.forceparkselection.model.ParkSelectionItem

/**
 * Navigation destination content of the home-park update screen.
 */
internal val forceParkSelectionContent: @Composable (NavBackStackEntry) -> Unit =
   { backStackEntry ->
      // The view model lives in a store tied to this back stack entry, so it survives
      // recomposition and outlives leaving composition.
      val viewModel by backStackEntry.salientViewModel<ForceParkSelectionViewModel>()
      BackHandler(enabled = true) {}
      ForceParkSelectionScreen(
         { parkCode, parkName ->
            viewModel.handleAction(
               ForceParkSelectionAction.HomeParkChange(ParkSelectionItem(parkName = parkName, parkCode = parkCode))
            )
         },
         viewModel,
         {
            viewModel.handleAction(ForceParkSelectionAction.UpdateHomePark)
         }
      )
   }
