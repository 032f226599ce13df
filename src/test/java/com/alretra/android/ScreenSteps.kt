package com.alretra.android

import android.os.Looper
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.urbanairship.Airship
import org.robolectric.Shadows.shadowOf

/** The screens the app logged as visited (job 15.6): its analytics hand each to Airship, whose stand-in keeps them. */
fun screenViews() = Airship.analytics.events.filter { it.eventName == "screen_view" }.map { it.properties["screen_name"] }

/**
 * Waits until [condition] holds, running the work posted to the main looper (Dispatchers.Main) before each check:
 * Compose's waitUntil only advances its own clock.
 */
fun ComposeTestRule.awaitUntil(description: String, timeoutMillis: Long = 20_000, condition: () -> Boolean) =
    try {
        waitUntil(description, timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("$description: not reached in $timeoutMillis ms; screens ${screenViews()}; showing ${onAllNodes(isRoot()).printToString(Int.MAX_VALUE)}", e)
    }

/** Waits until [name] is the last screen the app logged. */
fun ComposeTestRule.awaitScreen(name: String) = awaitUntil("$name shown") { screenViews().lastOrNull() == name }

/** Waits until a node shows [text] (or a text that holds it, with [substring]). */
fun ComposeTestRule.awaitText(text: String, timeoutMillis: Long = 20_000, substring: Boolean = false) =
    awaitUntil("\"$text\" shown", timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Taps the first node that shows [text], once one does, scrolled into view where it sits out of sight in a list. */
fun ComposeTestRule.clickText(text: String) {
    awaitText(text, 10_000)
    val node = onAllNodesWithText(text).onFirst()
    if (runCatching { node.assertIsDisplayed() }.isFailure) {
        // A row of cards inside a scrolling page is scrolled into the page's view first, then the node into the row's.
        onAllNodes(hasScrollAction() and hasAnyDescendant(hasText(text)) and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes()
            .forEach { row -> onNode(SemanticsMatcher("row #${row.id}") { it.id == row.id }).performScrollTo() }
        node.performScrollTo()
    }
    node.performClick()
}
