package com.alretra.android

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import com.alretra.kmp.core.domain.home.ParkRepository
import kotlinx.coroutines.runBlocking
import org.koin.mp.KoinPlatform

/**
 * Picks [park] (its name) as the home park on the screens a new user sees: the park home's "Select your park" card,
 * then the park in the list it opens, until the app holds it as its home park.
 */
fun ComposeTestRule.pickHomeParkThroughScreens(park: String) {
    waitUntil(20_000) { onAllNodesWithText("Select your park", substring = true).fetchSemanticsNodes().isNotEmpty() }
    // The card may lie under the shell's raised I-want-to button on this small screen: its own click is sent.
    onAllNodesWithText("Select your park", substring = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    waitUntil(10_000) { onAllNodesWithText("Search parks").fetchSemanticsNodes().isNotEmpty() }
    waitUntil(10_000) { onAllNodesWithText(park, substring = true).fetchSemanticsNodes().isNotEmpty() }
    onAllNodesWithText(park, substring = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    keepToRealTimeUntil { runBlocking { KoinPlatform.getKoin().get<ParkRepository>().getHomeParkNonFlow() }?.parkName == park }
}
