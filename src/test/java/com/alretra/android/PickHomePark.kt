package com.alretra.android

import androidx.compose.ui.test.junit4.ComposeTestRule

/**
 * Picks [parkName] as the home park through the screens, as a new user does: the park home's "Select your park" card,
 * then the park in the list; waits until the park home names it.
 */
fun ComposeTestRule.pickHomePark(parkName: String) {
    awaitScreen("park_home")
    tap("Select your park")
    awaitScreen("select_park_list")
    tap(parkName)
    awaitScreen("park_home")
    awaitText(parkName)
}
