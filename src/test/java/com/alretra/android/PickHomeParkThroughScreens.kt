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
 * Picks [park] (its name) as the home park on the screens a new user sees once MainActivity is up: the park home's
 * "Select your park" card, then the park in the list it opens (each its own click, as the shell's raised button may
 * cover it on this small screen), until the app holds it as its home park.
 */
fun ComposeTestRule.pickHomeParkThroughScreens(park: String) {
    awaitText("Select your park", substring = true)
    onAllNodesWithText("Select your park", substring = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    awaitText("Search parks")
    awaitText(park, substring = true)
    onAllNodesWithText(park, substring = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    keepToRealTimeUntil { runBlocking { KoinPlatform.getKoin().get<ParkRepository>().getHomeParkNonFlow() }?.parkName == park }
}
