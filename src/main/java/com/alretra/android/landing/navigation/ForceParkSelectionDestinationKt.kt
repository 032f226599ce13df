package com.alretra.android.landing.navigation

import androidx.navigation.NavGraphBuilder
import com.alretra.android.core.ui.navigation.composableWithTracking
import com.alretra.kmp.core.ui.analytics.events.ScreenName

/**
 * Registers the home-park update screen; navigating to the HomeParkUpdate object opens it.
 */
fun NavGraphBuilder.addForceParkSelectionScreen() {
  composableWithTracking<ForceParkSelectionDestination.HomeParkUpdate>(
    screenName = ScreenName.ForceParkSelection.value,
    content = forceParkSelectionContent,
  )
}
